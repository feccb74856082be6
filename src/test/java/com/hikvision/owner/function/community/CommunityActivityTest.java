/*
 * Covers the community home screen against a StandInServer, with a token mapped to u1. The first
 * test supplies a last known GPS fix and adds community c2 to the server seed. It then waits for
 * the region text, the current community name and id, one entry under the user's own communities,
 * and two nearby chips whose text must not overlap. The second test stores two address-history
 * entries first and walks the search overlay: focus opens the history, a search shows one result,
 * and cancel closes the overlay. Focusing again shows the new query as a third history entry.
 */
package com.hikvision.owner.function.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.google.gson.JsonParser;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {
    @Test
    public void locatesUserAndShowsMyCommunityWithRegion() {
        StandInServer server = Stand.start();
        server.state().tokens.put("tk", "u1");
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore.setToken(app, "tk");
        // Only fine location is granted, and the fix is given as the last known location instead
        // of a live update.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.21);
        here.setLongitude(120.22);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Adds c2 to the seeded communities, after which the nearby section is expected to hold
        // two chips.
        server.state().seed.getAsJsonArray("communities").add(JsonParser.parseString("{\"communityId\":\"c2\",\"communityName\":\"东方花园\"}"));

        CommunityActivity a = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        TextView region = a.findViewById(R.id.community_region);
        // The region text is filled after the location lookup, so the test waits on it before
        // reading the name and the stored community id.
        Stand.await(() -> "浙江省杭州市滨江区".equals(region.getText().toString()));
        assertEquals("示例花园", ((TextView) a.findViewById(R.id.community_name)).getText().toString());
        assertEquals("c1", PrefsStore.getCommunityId(a));
        ViewGroup mine = a.findViewById(R.id.community_mybody);
        Stand.await(() -> mine.getChildCount() == 1);
        assertEquals("示例花园", ((TextView) mine.getChildAt(0).findViewById(R.id.communityname)).getText().toString());
        ViewGroup near = a.findViewById(R.id.community_nearbody);
        // The test also waits for the second chip to have a width, because textSpan reads window
        // positions that are not valid before layout.
        Stand.await(() -> near.getChildCount() == 2 && near.getChildAt(1).getWidth() > 0);
        int[] first = textSpan(near.getChildAt(0).findViewById(R.id.communityname));
        int[] second = textSpan(near.getChildAt(1).findViewById(R.id.communityname));
        // The first chip's text must end left of where the second chip's text starts. For example,
        // spans {40, 120} and {140, 230} pass, but {40, 150} and {140, 230} fail.
        assertTrue("chips run together", first[1] < second[0]);
    }

    @Test
    public void searchFieldOpensHistoryAndResultsAndCancelClosesThem() {
        StandInServer server = Stand.start();
        server.state().tokens.put("tk", "u1");
        PrefsStore.setToken(RuntimeEnvironment.getApplication(), "tk");
        AppPrefs.addAddressHistory("东方");
        AppPrefs.addAddressHistory("示例");
        CommunityActivity a = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        // A non-zero title width means a layout pass has run, so the isShown and geometry checks
        // that follow see real values.
        Stand.await(() -> a.findViewById(R.id.community_title).getWidth() > 0);
        EditText search = a.findViewById(R.id.search_community);
        View overlay = a.findViewById(R.id.search_root);
        View cancel = a.findViewById(R.id.txt_cancel);
        ViewGroup history = a.findViewById(R.id.history_body);
        assertTrue(!overlay.isShown() && !cancel.isShown());

        // Focusing the search field is what opens the overlay with the two stored history entries.
        search.requestFocus();
        Stand.await(() -> history.getChildCount() == 2 && cancel.getWidth() > 0);
        assertTrue(overlay.isShown() && a.findViewById(R.id.search_history).isShown());
        int[] at = new int[2];
        cancel.getLocationInWindow(at);
        // Cancel's right edge must be within the decor view width, and the field must be wider
        // than half of it. On a 1080-pixel window, that means wider than 540.
        assertTrue("取消 off screen", at[0] + cancel.getWidth() <= a.getWindow().getDecorView().getWidth());
        assertTrue(search.getWidth() > a.getWindow().getDecorView().getWidth() / 2);

        search.setText("花园");
        // The search action is fired straight on the field, with no key event.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewGroup results = a.findViewById(R.id.search_results_list);
        Stand.await(() -> results.isShown() && results.getChildCount() == 1);

        cancel.performClick();
        Stand.await(() -> !overlay.isShown() && !cancel.isShown() && search.isShown());
        search.requestFocus();
        // Refocusing reopens the overlay with the earlier results hidden and with three history
        // entries. The third entry comes from the search just made.
        Stand.await(() -> overlay.isShown() && history.getChildCount() == 3 && !results.isShown());
    }

    /** Left and right edge of a one-line text in window coordinates. */
    public static int[] textSpan(TextView t) {
        int[] at = new int[2];
        t.getLocationInWindow(at);
        // The text's left edge is the view's window x plus its total left padding. The right edge
        // adds the first line's width, rounded up: x 100, padding 16 and width 80.3 give {116,
        // 197}. getLayout() needs a laid-out TextView.
        int left = at[0] + t.getTotalPaddingLeft();
        return new int[] {left, left + (int) Math.ceil(t.getLayout().getLineWidth(0))};
    }
}
