/*
 * Checks the message settings screen: its two call-alert switches and the help screens it opens.
 * The device maker is forced so the maker-specific help can be asserted. The help intent is
 * replayed into a real MessageConfigHelpDetailActivity to read what that screen shows.
 */
package com.hikvision.owner.function.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.messageconfighelp.MessageConfigHelpActivity;
import com.hikvision.messageconfighelp.MessageConfigHelpDetailActivity;
import com.hikvision.owner.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {

    /**
     * Drains the main looper after the test so tasks it posted still run.
     */
    @After
    public void enableClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storesTheSwitchesAndOpensTheMakersHelp() {
        // Set before the activity is built; with Xiaomi as maker, the help screen opened later is
        // expected to carry the title 小米手机.
        ShadowBuild.setManufacturer("Xiaomi");
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        Switch voice = settings.findViewById(R.id.sc_switch_call_voice), vibrate = settings.findViewById(R.id.sc_switch_call_vibrate);
        // Voice starts off and vibrate on; one click on each flips both, and the new values are
        // read straight back from AppPrefs.
        assertFalse(voice.isChecked());
        assertTrue(vibrate.isChecked());
        voice.performClick();
        vibrate.performClick();
        assertTrue(AppPrefs.isCallInTagVoice());
        assertFalse(AppPrefs.isCallInTagVibrate());

        settings.findViewById(R.id.message_setting).performClick();
        Intent help = shadowOf(settings).getNextStartedActivity();
        // The intent the settings screen started is fed to a new detail activity, so the extras it
        // carries decide the title and the steps.
        MessageConfigHelpDetailActivity steps = Robolectric.buildActivity(MessageConfigHelpDetailActivity.class, help).setup().get();
        assertEquals("小米手机", ((TextView) steps.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = steps.findViewById(R.id.rv_messageconfighelp_detail);
        // The list is not laid out here, so one holder of view type 0 is created and bound by hand
        // at the last position; that final step's description must contain the quoted text.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, rows.getAdapter().getItemCount() - 1);
        assertTrue(((TextView) row.itemView.findViewById(R.id.tv_description)).getText().toString().contains("“业主”"));

        // The all-settings link must open the general help list rather than the detail screen.
        settings.findViewById(R.id.tv_all_setting).performClick();
        assertEquals(MessageConfigHelpActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
