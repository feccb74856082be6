/*
 * Runs the community picker against a StandInServer. The setup stores a token the server maps to
 * user u1, grants both location permissions and enables GPS with a fix at 30.27, 120.15 through
 * shadows. The activity must then list exactly one community. Tapping that row stores c1 as the
 * current community and finishes the screen with RESULT_OK, with the community name returned in
 * the EXTRA_RESULT_CODE extra.
 */
package com.hikvision.owner.function.choosecommunity.selectcommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SelectCommunityActivityTest {

    @Test
    public void choosesOneOfTheUsersCommunitiesNearby() {
        StandInServer server = Stand.start();
        Application app = RuntimeEnvironment.getApplication();
        // The server accepts tk as u1's token, and the app reads that token from PrefsStore when
        // it sends requests.
        server.state().tokens.put("tk", "u1");
        PrefsStore.setToken(app, "tk");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The location is supplied before the activity is built, so the fix is already there when
        // the screen starts asking for one.
        shadowOf(locations).simulateLocation(here);

        SelectCommunityActivity activity = Robolectric.buildActivity(SelectCommunityActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.roomlist);
        // The list fills asynchronously, so the test waits for its single row.
        Stand.await(() -> list.getAdapter().getItemCount() == 1);
        // The row is created and bound by hand through the adapter, so the click reaches the
        // handler on R.id.root without any list layout.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.root).performClick();

        assertEquals("c1", PrefsStore.getCommunityId(app));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("示例花园", shadowOf(activity).getResultIntent().getStringExtra(SelectCommunityActivity.EXTRA_RESULT_CODE));
    }
}
