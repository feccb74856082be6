package com.hikvision.owner.function.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.communitylist.CommunityListActivity;
import com.hikvision.owner.function.video.eye.CatEyeActivity;
import com.hikvision.owner.support.Stand;
import com.videogo.openapi.EZPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CatEyeActivityTest {
    StandInServer server;

    @Before
    public void login() {
        server = Stand.start();
        server.state().tokens.put("tk", "u1");
        Context c = RuntimeEnvironment.getApplication();
        PrefsStore.setToken(c, "tk");
        PrefsStore.setUserId(c, "u1");
        PrefsStore.setCommunityId(c, "c1");
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static CatEyeActivity openLiveView() {
        CommunityListActivity list = Robolectric.buildActivity(CommunityListActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        RecyclerView communities = list.findViewById(R.id.rv_device_list);
        Stand.await(() -> communities.getAdapter().getItemCount() == 1);
        row(communities, 0).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(CatEyeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CatEyeActivity.class, started).setup().get();
    }

    @Test
    public void communityCamerasPlayFirstChannel() {
        CatEyeActivity eye = openLiveView();
        assertEquals("示例花园", ((TextView) eye.findViewById(R.id.communityName)).getText().toString());
        EZPlayer[] player = new EZPlayer[1];
        Stand.await(() -> {
            Object helper = ReflectionHelpers.getField(eye, "realPlayer");
            player[0] = helper == null ? null : ReflectionHelpers.callInstanceMethod(helper, "getPlayer");
            return player[0] != null && player[0].playing;
        });
        assertEquals("ABCDEF", player[0].verifyCode);
        assertEquals("东门", ((TextView) eye.findViewById(R.id.videoInfo_tvName)).getText().toString());
        Stand.await(() -> server.state().seed.getAsJsonArray("videoChannels").get(0).getAsJsonObject()
                .get("channelStatus").getAsInt() == 1);
    }
}
