/*
 * Opens the community camera list after signing in user u1 for community c1, checks its title,
 * narrows the list with the search box and clears it, then taps the second camera and expects the
 * server to record that camera's channel as the user's only recent video.
 */
package com.hikvision.owner.function.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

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
public class VideoListActivityTest {

    @Test
    public void communityCamerasListSearchAndPick() {
        // Signs in by hand: the server maps token tk to user u1 and the app's preferences carry
        // the same token, user and community.
        StandInServer server = Stand.start();
        server.state().tokens.put("tk", "u1");
        Context c = RuntimeEnvironment.getApplication();
        PrefsStore.setToken(c, "tk");
        PrefsStore.setUserId(c, "u1");
        PrefsStore.setCommunityId(c, "c1");
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class, new Intent()).setup().get();
        assertEquals("视频监控", ((TextView) videos.findViewById(R.id.toolbar_center)).getText().toString());
        RecyclerView cameras = videos.findViewById(R.id.recycler_camera);
        Stand.await(() -> cameras.getAdapter().getItemCount() == 2);
        ((EditText) videos.findViewById(R.id.edit_search)).setText("东门");
        // No await here, so the list must be filtered during setText, down to the one camera that
        // matches.
        assertEquals(1, cameras.getAdapter().getItemCount());
        ((EditText) videos.findViewById(R.id.edit_search)).setText("");

        // The RecyclerView has no parent that lays it out, so it is measured and given a non-zero
        // size here; without a layout findViewHolderForAdapterPosition finds no holder.
        cameras.measure(0, 0);
        cameras.layout(0, 0, 1080, 2000);
        // Position 1 is the second camera of the full list, which is back after the search text
        // was cleared.
        cameras.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Stand.await(() -> server.state().seed.getAsJsonObject("videoRecent").has("u1"));
        // The server's record for u1 must be a one-element list holding ch2, the channel the test
        // expects for the camera at position 1.
        assertEquals("[\"ch2\"]", server.state().seed.getAsJsonObject("videoRecent").get("u1").toString());
    }
}
