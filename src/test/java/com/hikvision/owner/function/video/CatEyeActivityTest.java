/*
 * Tests the camera live view CatEyeActivity, reached from the community list opened with type 2.
 * The tests cover first-channel playback, search and grid mode, recent cameras, switching
 * community, quality and image parameters, mirroring, capture, recording, sound, stop, full
 * screen, device recordings, and offline or unsupported devices. Before each test, login maps
 * token tk to user u1 in community c1, and after each test clearFault resets the static player
 * fault. openLiveView taps the first community, and playing polls the activity's player through
 * reflection until it reports playing.
 */
package com.hikvision.owner.function.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.hikvision.imagemanager.LocalFileUtils;
import android.support.v7.widget.GridLayoutManager;
import com.hikvision.owner.function.video.realplay.alldevice.AllDeviceFragment;
import com.hikvision.owner.function.video.realplay.lastdevice.LastDeviceFragment;
import com.hikvision.owner.widget.timeRulerView.TimeRulerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import cn.hzw.graffiti.GraffitiActivity;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.communitylist.CommunityListActivity;
import com.hikvision.owner.function.video.eye.CatEyeActivity;
import com.hikvision.owner.support.Stand;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonObject;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CatEyeActivityTest {
    /**
     * Created fresh by login for each test; tests edit its seed data before opening the activity
     * to shape the channels.
     */
    StandInServer server;

    @Before
    public void login() {
        server = Stand.start();
        // Maps token tk to u1 on the server, matching the token stored in preferences below, so
        // requests act as u1.
        server.state().tokens.put("tk", "u1");
        Context c = RuntimeEnvironment.getApplication();
        PrefsStore.setToken(c, "tk");
        PrefsStore.setUserId(c, "u1");
        PrefsStore.setCommunityId(c, "c1");
    }

    static View row(RecyclerView rv, int position) {
        // Measuring and laying out at a fixed 1080x2000 makes the RecyclerView bind its rows;
        // before layout, findViewHolderForAdapterPosition finds none.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static CatEyeActivity openLiveView() {
        CommunityListActivity list = Robolectric.buildActivity(CommunityListActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        RecyclerView communities = list.findViewById(R.id.rv_device_list);
        Stand.await(() -> communities.getAdapter().getItemCount() > 0);
        row(communities, 0).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(CatEyeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CatEyeActivity.class, started).setup().get();
    }

    /** Waits until the live view plays, and returns its player. */
    static EZPlayer playing(CatEyeActivity eye) {
        // The one-element array lets the lambda pass the found player out of the wait.
        EZPlayer[] player = new EZPlayer[1];
        Stand.await(() -> {
            Object helper = ReflectionHelpers.getField(eye, "realPlayer");
            // realPlayer stays null until the activity creates its helper, so the wait polls until
            // both the helper and a playing player exist.
            player[0] = helper == null ? null : ReflectionHelpers.callInstanceMethod(helper, "getPlayer");
            return player[0] != null && player[0].playing;
        });
        return player[0];
    }

    JsonObject channel(int i) {
        return server.state().seed.getAsJsonArray("videoChannels").get(i).getAsJsonObject();
    }

    @Test
    public void communityCamerasPlayFirstChannel() {
        CatEyeActivity eye = openLiveView();
        assertEquals("示例花园", ((TextView) eye.findViewById(R.id.communityName)).getText().toString());
        assertEquals("ABCDEF", playing(eye).verifyCode);
        assertEquals("东门", ((TextView) eye.findViewById(R.id.videoInfo_tvName)).getText().toString());
        // The server marks the first channel with status 1 after play; it is polled because the
        // report arrives later.
        Stand.await(() -> server.state().seed.getAsJsonArray("videoChannels").get(0).getAsJsonObject()
                .get("channelStatus").getAsInt() == 1);
    }

    static <T extends Fragment> T fragment(CatEyeActivity eye, Class<T> type) {
        for (Fragment f : eye.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        // Fails the test, naming the class, when no such fragment is attached.
        throw new AssertionError(type);
    }

    static void click(View v) {
        v.performClick();
        // Unlike tap, this idles after the click, so work the handler posts runs before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchListModeAndRecentCameras() {
        CatEyeActivity eye = openLiveView();
        playing(eye);
        View all = fragment(eye, AllDeviceFragment.class).getView();
        RecyclerView cameras = all.findViewById(R.id.recycler_camera);
        assertEquals(2, cameras.getAdapter().getItemCount());
        ((EditText) all.findViewById(R.id.edit_search)).setText("地库");
        assertEquals(1, cameras.getAdapter().getItemCount());
        ((EditText) all.findViewById(R.id.edit_search)).setText("");
        click(eye.findViewById(R.id.modeChange));
        // After the mode button the camera list uses a two-column grid.
        assertEquals(2, ((GridLayoutManager) cameras.getLayoutManager()).getSpanCount());

        click(row(cameras, 1));
        // Tapping the second camera switches playback to the channel whose verifyCode is GHIJKL.
        Stand.await(() -> "GHIJKL".equals(playing(eye).verifyCode));
        Stand.await(() -> server.state().seed.getAsJsonObject("videoRecent").has("u1"));
        View last = fragment(eye, LastDeviceFragment.class).getView();
        ((SmartRefreshLayout) last.findViewById(R.id.refresh_layout)).autoRefresh();
        RecyclerView recent = last.findViewById(R.id.recycler_camera);
        Stand.await(() -> recent.getAdapter().getItemCount() == 1);
        // The server stores each user's recent cameras as an array of channel ids.
        assertEquals("[\"ch2\"]", server.state().seed.getAsJsonObject("videoRecent").get("u1").toString());
    }

    @Test
    public void switchCommunity() {
        // A second community and a room there for u1 make the picker list two communities.
        JsonObject c2 = new JsonObject();
        c2.addProperty("communityId", "c2");
        c2.addProperty("communityName", "二期");
        server.state().seed.getAsJsonArray("communities").add(c2);
        JsonObject room = new JsonObject();
        room.addProperty("communityId", "c2");
        server.state().userById("u1").getAsJsonArray("rooms").add(room);
        CatEyeActivity eye = openLiveView();
        playing(eye);
        click(eye.findViewById(R.id.moreCommunity));
        ShadowActivity.IntentForResult pick = shadowOf(eye).getNextStartedActivityForResult();
        CommunityListActivity list = Robolectric.buildActivity(CommunityListActivity.class, pick.intent).setup().get();
        RecyclerView communities = list.findViewById(R.id.rv_device_list);
        Stand.await(() -> communities.getAdapter().getItemCount() == 2);
        row(communities, 1).performClick();
        assertTrue(list.isFinishing());
        // The list screen's result is handed back by hand, since the activities are built
        // directly.
        shadowOf(eye).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("二期", ((TextView) eye.findViewById(R.id.communityName)).getText().toString());
        RecyclerView cameras = fragment(eye, AllDeviceFragment.class).getView().findViewById(R.id.recycler_camera);
        Stand.await(() -> cameras.getAdapter().getItemCount() == 1);
    }

    @Test
    public void qualityImageParametersAndMirror() {
        CatEyeActivity eye = openLiveView();
        playing(eye);
        click(eye.findViewById(R.id.realplay_quality_btn));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.quality_tv1));
        // The quality label changes once the switch completes, and the SDK's video level is then
        // 3.
        Stand.await(() -> "超清".equals(((Button) eye.findViewById(R.id.realplay_quality_btn)).getText().toString()));
        assertEquals(3, EZOpenSDK.getInstance().videoLevel);
        // Waits for play to resume after the quality change before the next step.
        playing(eye);

        click(eye.findViewById(R.id.realplay_frame_btn));
        Object frame = ReflectionHelpers.getField(eye, "frameConfig");
        // channelParams arrives from the server after the frame button is pressed; the controls
        // are used only once it has loaded.
        Stand.await(() -> ReflectionHelpers.getField(frame, "channelParams") != null);
        click(eye.findViewById(R.id.frame_liangdu));
        SeekBar seek = eye.findViewById(R.id.seek);
        seek.setProgress(80);
        // setProgress does not fire onStopTrackingTouch, and the value reaches the server only
        // after that callback, so it is called directly.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        Stand.await(() -> channel(0).get("brightnessLevel").getAsInt() == 80);
        // Contrast keeps 50, so only the changed parameter is written.
        assertEquals(50, channel(0).get("contrastLevel").getAsInt());

        click(eye.findViewById(R.id.landscape_relative));
        // The flip sets mirror 1 on the server's channel and shows the success toast.
        Stand.await(() -> channel(0).get("mirror").getAsInt() == 1);
        Stand.await(() -> ShadowToast.showedToast("画面翻转成功"));
    }

    @Test
    public void failedMirrorSaysUnsupportedAndClosesTheLoadingDialog() {
        // Removing the mirror field makes the flip fail, and the activity must report no support
        // and close its loading dialog.
        channel(0).remove("mirror");
        CatEyeActivity eye = openLiveView();
        playing(eye);
        click(eye.findViewById(R.id.landscape_relative));
        Stand.await(() -> ShadowToast.showedToast("该设备不支持画面翻转"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void captureRecordSoundStopAndFullScreen() {
        CatEyeActivity eye = openLiveView();
        EZPlayer player = playing(eye);
        click(eye.findViewById(R.id.video_capture));
        Intent doodle = shadowOf(eye).getNextStartedActivity();
        assertEquals(GraffitiActivity.class.getName(), doodle.getComponent().getClassName());
        GraffitiActivity graffiti = Robolectric.buildActivity(GraffitiActivity.class, doodle).setup().get();
        // The doodle screen's result is passed back, which triggers the upload and saves one
        // capture file.
        shadowOf(eye).receiveResult(doodle, shadowOf(graffiti).getResultCode(), shadowOf(graffiti).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上传图片成功", ShadowToast.getTextOfLatestToast());
        // Exactly one file lands in the dated capture directory.
        assertEquals(1, new File(LocalFileUtils.getCaptureDateDir()).listFiles().length);

        click(eye.findViewById(R.id.video_record));
        // Starting a recording creates the player's record file on disk.
        assertTrue(new File(player.recordFile).exists());
        click(eye.findViewById(R.id.video_record));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("录像已保存"));

        View sound = eye.findViewById(R.id.realplay_sound_btn);
        assertTrue("sound button drawn 0x0", sound.getWidth() > 0 && sound.getHeight() > 0);
        click(sound);
        assertFalse(player.soundOn);
        // The sound button must keep a laid-out size after the toggle changes its state.
        assertTrue("sound button drawn 0x0", sound.getWidth() > 0 && sound.getHeight() > 0);

        click(eye.findViewById(R.id.realplay_stop_btn));
        assertFalse(player.playing);
        click(eye.findViewById(R.id.loading_play_btn));
        // Play resumes with a new player instance rather than the stopped one.
        assertTrue(playing(eye) != player);
        click(eye.findViewById(R.id.fullscreen_button));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, eye.getRequestedOrientation());
    }

    @Test
    public void playbackOfDeviceRecording() {
        CatEyeActivity eye = openLiveView();
        EZPlayer player = playing(eye);
        click(eye.findViewById(R.id.reaplay_rltFulXD));
        TimeRulerView ruler = eye.findViewById(R.id.timeRulerView);
        // timeInfos is set once the ruler has its recording segments; choosing a time waits for
        // that.
        Stand.await(() -> ReflectionHelpers.getField(ruler, "timeInfos") != null);
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 8);
        at.set(Calendar.MINUTE, 30);
        ((TimeRulerView.OnChooseTimeListener) ReflectionHelpers.getField(ruler, "listener")).onChooseTime(at);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.playbackFile instanceof EZDeviceRecordFile);
        assertEquals(3, (int) ReflectionHelpers.getField(eye, "playState"));
        // an earlier time in the same recording plays from there
        Calendar earlier = (Calendar) at.clone();
        earlier.set(Calendar.MINUTE, 10);
        ((TimeRulerView.OnChooseTimeListener) ReflectionHelpers.getField(ruler, "listener")).onChooseTime(earlier);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing 8:10 in the same recording restarts playback with that exact instant as the
        // start time.
        assertEquals(earlier.getTimeInMillis(), ((EZDeviceRecordFile) player.playbackFile).getStartTime().getTimeInMillis());
    }

    @After
    public void clearFault() {
        // The fault is static on EZPlayer, so clearing it after each test keeps it from reaching
        // the next.
        EZPlayer.fault = null;
    }

    @Test
    public void offlineDeviceReportsErrorAndIsMarkedOffline() {
        ErrorInfo offline = new ErrorInfo();
        offline.errorCode = 380121;
        // With this fault set, the player fails with error 380121 and the activity must show the
        // 设备不在线 toast.
        EZPlayer.fault = offline;
        channel(0).addProperty("channelStatus", 1);
        CatEyeActivity eye = openLiveView();
        Stand.await(() -> ShadowToast.showedToast("设备不在线"));
        RecyclerView cameras = fragment(eye, AllDeviceFragment.class).getView().findViewById(R.id.recycler_camera);
        // After the error, the offline marker on the first camera row is visible.
        assertEquals(View.VISIBLE, row(cameras, 0).findViewById(R.id.isOnline).getVisibility());
    }

    @Test
    public void imageParametersOnlyForSupportedTypes() {
        CatEyeActivity eye = openLiveView();
        playing(eye);
        RecyclerView cameras = fragment(eye, AllDeviceFragment.class).getView().findViewById(R.id.recycler_camera);
        click(row(cameras, 1));
        Stand.await(() -> "GHIJKL".equals(playing(eye).verifyCode));
        click(eye.findViewById(R.id.realplay_frame_btn));
        // The second camera's type does not support image parameters, so the frame button only
        // shows this toast.
        assertEquals("该设备不支持图像参数设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceWithoutEncryptionPlaysWithoutVerifyCode() {
        channel(0).remove("verifyCode");
        // With verifyCode removed from the channel, the player gets a null verify code.
        assertEquals(null, playing(openLiveView()).verifyCode);
    }
}
