/*
 * Exercises the care list, its edit mode and the member search screen under Robolectric by
 * clicking real views and checking visibility, adapter counts, toasts, log lines and the intents
 * each screen starts. Every test builds its activity with setup(), so the views exist and their
 * initial state can be read at once. Screens reached through an intent are not launched for the
 * test: the recorded intent is read back from the shadow, and the next activity is built from it
 * by hand. The click and row helpers are shared by all three tests.
 */
package com.hikvision.owner.function.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.care.add.AddCareActivity;
import com.hikvision.owner.function.care.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CareActivityTest {

    /**
     * Clicks the view, then idles the main looper, so work the click handler posts has run before
     * the caller asserts. That work includes adapter changes, started activities and toasts.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView rv, int position) {
        // Measures the list and lays it out at 1080 by 10000 pixels, which is tall enough for row
        // 9 of a ten-row list to get a view holder. findViewHolderForAdapterPosition returns null
        // for positions that are not laid out, so the itemView access would then throw.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 10000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void careListOpensAddMemberAndReminderSetting() {
        CareActivity care = Robolectric.buildActivity(CareActivity.class, new Intent()).setup().get();
        assertEquals("关心名单", ((TextView) care.findViewById(R.id.tv_toolbar_center)).getText().toString());
        // A fresh screen shows the empty placeholder and hides the refresh layout.
        assertEquals(View.VISIBLE, care.findViewById(R.id.ll_care_empty_list).getVisibility());
        assertEquals(View.GONE, care.findViewById(R.id.care_list_refresh).getVisibility());

        // Tapping the add row fills the list with ten entries and hides the placeholder.
        click(care.findViewById(R.id.ll_add_people));
        assertEquals(View.GONE, care.findViewById(R.id.ll_care_empty_list).getVisibility());
        RecyclerView list = care.findViewById(R.id.rv_care_list);
        assertEquals(10, list.getAdapter().getItemCount());
        // The last position, 9, is the row that opens AddCareActivity, which is read back as the
        // next started intent.
        click(row(list, 9));
        Intent add = shadowOf(care).getNextStartedActivity();
        assertEquals(AddCareActivity.class.getName(), add.getComponent().getClassName());

        // Robolectric only records the setting intent, so SettingActivity is built from it.
        // Checking the phone switch must then write "onCheckedChanged: true" as the first log
        // entry under the SettingActivity tag.
        click(care.findViewById(R.id.iv_care_setting));
        Intent setting = shadowOf(care).getNextStartedActivity();
        SettingActivity settingActivity = Robolectric.buildActivity(SettingActivity.class, setting).setup().get();
        ((Switch) settingActivity.findViewById(R.id.sc_switch_phone)).setChecked(true);
        assertEquals("onCheckedChanged: true", ShadowLog.getLogsForTag("SettingActivity").get(0).msg);
    }

    @Test
    public void editModeMarksTappedMember() {
        CareActivity care = Robolectric.buildActivity(CareActivity.class, new Intent()).setup().get();
        // The list has to be filled before edit mode is entered. Edit mode shows the delete icon
        // in place of the setting icon.
        click(care.findViewById(R.id.ll_add_people));
        click(care.findViewById(R.id.iv_care_edit));
        assertEquals(View.VISIBLE, care.findViewById(R.id.iv_care_delete).getVisibility());
        assertEquals(View.GONE, care.findViewById(R.id.iv_care_setting).getVisibility());
        RecyclerView list = care.findViewById(R.id.rv_care_list);
        // In edit mode, tapping position 3 selects only that row's status icon and shows its item
        // text, item3, as a toast. Row 0 stays unselected.
        click(row(list, 3));
        assertEquals("item3", ShadowToast.getTextOfLatestToast());
        assertTrue(row(list, 3).findViewById(R.id.iv_image_user_status).isSelected());
        assertFalse(row(list, 0).findViewById(R.id.iv_image_user_status).isSelected());

        // A second tap on the edit icon leaves edit mode, hides the status icons and shows the
        // setting icon again.
        click(care.findViewById(R.id.iv_care_edit));
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.iv_image_user_status).getVisibility());
        assertEquals(View.VISIBLE, care.findViewById(R.id.iv_care_setting).getVisibility());
    }

    @Test
    public void addCareSearchesOnEnterAndClearsBack() {
        AddCareActivity add = Robolectric.buildActivity(AddCareActivity.class, new Intent()).setup().get();
        assertEquals("选择成员", ((TextView) add.findViewById(R.id.tv_toolbar_center)).getText().toString());
        EditText search = add.findViewById(R.id.et_search_number);
        // The focused view is set on the shadow before Enter is sent, because Robolectric tracks
        // the activity's current focus there.
        shadowOf(add).setCurrentFocus(search);
        search.setText("138");
        // Only an ACTION_UP Enter is sent. For the query 138, the result list shows four hits and
        // the refresh layout is hidden.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = add.findViewById(R.id.rv_search_list);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.add_care_list_refresh).getVisibility());
        assertEquals(4, results.getAdapter().getItemCount());

        // Clearing the text hides the results with no key event, so the text change alone drives
        // this.
        search.setText("");
        assertEquals(View.GONE, results.getVisibility());
        RecyclerView selected = add.findViewById(R.id.rv_selected_number_list);
        // Tapping the first selected number removes it, which leaves three.
        click(row(selected, 0));
        assertEquals(3, selected.getAdapter().getItemCount());
    }
}
