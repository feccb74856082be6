/*
 * Robolectric tests for the community picker. Its region levels are pages of a ViewPager, and each
 * level that is picked adds a tab. Two tests walk province, city and district down to a community,
 * or search for one by name, and check that the activity sets RESULT_OK and that PrefsStore holds
 * the community. The third test goes back to the district page and picks another district. It then
 * checks that the deeper level is dropped from the tabs and that the new row is marked. row() and
 * tap() find rows by their visible text and click them once they have loaded.
 */
package com.hikvision.organization.organizationselect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.hikvision.owner.function.community.CommunityActivityTest.textSpan;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.organization.R;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrganizationSelectActivityTest {
    /** The row showing text under root, or null. */
    private static View row(View root, String text) {
        // Tab labels use the id txt and are skipped, so a tab that repeats a picked name is never
        // matched; a match returns the parent, the clickable row.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getId() != R.id.txt) {
            return (View) root.getParent();
        }
        // The search is depth first and returns the first match in child order, or null when the
        // subtree has none.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(Activity a, String text) {
        // Rows load asynchronously, so tap() first waits for the row to appear and, after the
        // click, idles the main looper so that the posted work runs.
        Stand.await(() -> row(a.findViewById(R.id.viewPager), text) != null);
        row(a.findViewById(R.id.viewPager), text).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void picksCommunityThroughRegionTree() {
        Stand.start();
        OrganizationSelectActivity a = Robolectric.buildActivity(OrganizationSelectActivity.class).setup().get();
        tap(a, "浙江省");
        tap(a, "杭州市");
        tap(a, "滨江区");
        tap(a, "示例花园");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("c1", PrefsStore.getCommunityId(a));
        assertEquals("示例花园", PrefsStore.getCommunityName(a));
    }

    @Test
    public void pickingAnotherDistrictDropsTheOldLevelAndMarksTheNewOne() {
        Stand.start();
        OrganizationSelectActivity a = Robolectric.buildActivity(OrganizationSelectActivity.class).setup().get();
        tap(a, "浙江省");
        tap(a, "杭州市");
        tap(a, "滨江区");
        // Waits for the community level to finish loading before going back, so no late load mixes
        // with the next pick.
        Stand.await(() -> row(a.findViewById(R.id.viewPager), "示例花园") != null);
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        tap(a, "西湖区");
        // The new district has no communities, which the test detects from the toast it shows.
        Stand.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Only province, city and the new district remain as tabs, and the old district's name is
        // gone from all of them.
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertNotEquals("滨江区", ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.txt)).getText().toString());
        }
        assertEquals(View.VISIBLE, row(a.findViewById(R.id.viewPager), "西湖区").findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void picksCommunityByName() {
        Stand.start();
        OrganizationSelectActivity a = Robolectric.buildActivity(OrganizationSelectActivity.class).setup().get();
        EditText search = a.findViewById(R.id.search_community);
        search.setText("花园");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = a.findViewById(R.id.search_results_list);
        Stand.await(() -> row(results, "示例花园") != null);
        View cover = a.findViewById(R.id.search_results), regions = a.findViewById(R.id.viewPager);
        // The results cover waits for layout and must match the region pager's height and have a
        // background, so it hides the list beneath it.
        Stand.await(() -> cover.getHeight() > 0);
        assertEquals(regions.getHeight(), cover.getHeight());
        assertNotNull(cover.getBackground());
        View hit = row(results, "示例花园");
        int[] name = textSpan(hit.findViewById(R.id.community_name)), city = textSpan(hit.findViewById(R.id.community_region));
        // As the message says, the name must be drawn over its city: the end that textSpan gives
        // for the name comes before the start it gives for the region text.
        assertTrue("name drawn over its city", name[1] < city[0]);
        row(results, "示例花园").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("c1", PrefsStore.getCommunityId(a));
    }
}
