/*
 * Drives the incoming-call screen against a seeded server. Before each test a resident is logged
 * in, video keys are set in AppPrefs and record-audio permission is granted. Each test opens the
 * screen with a ZHYJCallInfo under CALL_INFO, taps buttons with the main looper flushed after each
 * click, and reads the server's calls, callSignals, callUnlocks and callLogs arrays. The same ids
 * change role with call state: tv_answer answers and later hangs up, while tv_hang_up refuses
 * before answering and toggles hands-free after.
 */
package com.hikvision.owner.function.callin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.function.callin.bean.ZHYJCallInfo;
import com.hikvision.owner.function.callin.pushservice.CallMessageHandler;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZPlayer;

import org.junit.Before;
import org.simple.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CallInActivityTest {
    private StandInServer server;
    private Application app;
    /**
     * Kept so a test can take the lifecycle past setup, as the refuse test does with destroy.
     */
    private ActivityController<CallInActivity> screen;

    @Before
    public void setUp() {
        server = Stand.start();
        app = RuntimeEnvironment.getApplication();
        LoggedIn.resident(server);
        AppPrefs.setEzAppKey("app-key");
        AppPrefs.setEzAccessToken("ez-token");
        // Permission is granted before any screen opens, so each test runs with audio recording
        // already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** Opens the call screen as CallMessageHandler does for push "10062,D10000001,...,9001". */
    private CallInActivity open() {
        // The device serial and call id set here are the values later matched in callUnlocks and
        // callLogs.
        ZHYJCallInfo info = new ZHYJCallInfo();
        info.setMessageType("10062");
        info.setDeviceSN("D10000001");
        info.setTime("2026-12-16 14:00:00");
        info.setCallID("9001");
        info.setRoomInfo("1栋1单元101");
        info.setRoomNumber("101");
        info.setCommunityId("c1");
        screen = Robolectric.buildActivity(CallInActivity.class, new Intent(app, CallInActivity.class)
                .putExtra("CALL_INFO", info)).setup();
        return screen.get();
    }

    /**
     * Idles the main looper after the click so that posted UI updates and finish calls have run
     * before the assertions.
     */
    private static void click(CallInActivity call, int id) {
        call.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the server's live array, so reads made after an action see its changes.
     */
    private JsonArray seed(String section) {
        return server.state().seed.getAsJsonArray(section);
    }

    private String callStatus() {
        // Only the first call record is read; its status goes from onCall back to idle as the call
        // is answered and then ended.
        return seed("calls").get(0).getAsJsonObject().get("status").getAsString();
    }

    private String lastSignal() {
        JsonArray s = seed("callSignals");
        // Signals are appended, so the last entry is the most recent command sent for the call.
        return s.get(s.size() - 1).getAsJsonObject().get("cmdType").getAsString();
    }

    @Test
    public void previewAnswerHandsFreeAndHangUpPostCallLog() {
        CallInActivity call = open();
        assertEquals("1栋1单元101", ((TextView) call.findViewById(R.id.tv_room)).getText().toString());
        SurfaceView surface = call.findViewById(R.id.surface_view);
        // Robolectric's fake holder never creates a surface on its own, so each registered
        // callback is told directly that one exists, which starts the preview.
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(surface.getHolder());
        }
        Stand.await(() -> call.findViewById(R.id.tv_call_in).getVisibility() == View.GONE);
        // Reads the private player field by reflection to check the verification code the screen
        // gave it.
        assertEquals("ABCDEF", ((EZPlayer) ReflectionHelpers.getField(call, "player")).verifyCode);

        click(call, R.id.tv_answer);
        // isAnswerSuccess is a static field on CallMessageHandler, so it is shared across the
        // process; the test waits for it before acting on the answered call.
        Stand.await(() -> CallMessageHandler.isAnswerSuccess);
        assertEquals("onCall", callStatus());
        TextView handsFree = call.findViewById(R.id.tv_hang_up);
        assertEquals("免提", handsFree.getText().toString());
        click(call, R.id.tv_hang_up);
        // The drawable's resource id shows the hands-free toggle changed icon after one tap.
        assertEquals(R.drawable.ic_close_hands_free, shadowOf(handsFree.getCompoundDrawables()[1]).getCreatedFromResId());

        click(call, R.id.tv_answer);
        Stand.await(call::isFinishing);
        assertEquals("idle", callStatus());
        assertEquals("hangUp", lastSignal());
        assertEquals("9001", seed("callLogs").get(0).getAsJsonObject().get("callId").getAsString());
    }

    @Test
    public void previewFailureRetriesUntilThePlayerStarts() {
        // A non-null fault makes the player fail to start, so the call-in view stays visible;
        // clearing it lets the next retry start.
        EZPlayer.fault = new ErrorInfo();
        CallInActivity call = open();
        SurfaceView surface = call.findViewById(R.id.surface_view);
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(surface.getHolder());
        }
        long answered = System.currentTimeMillis() + 2000;
        // Two seconds of real time pass with the fault set, and the call-in view staying visible
        // shows no start succeeded in that time.
        Stand.await(() -> System.currentTimeMillis() > answered);
        assertEquals(View.VISIBLE, call.findViewById(R.id.tv_call_in).getVisibility());
        EZPlayer.fault = null;
        // Advancing the looper by one second runs the next scheduled retry, which now succeeds and
        // hides the call-in view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, call.findViewById(R.id.tv_call_in).getVisibility());
    }

    @Test
    public void refuseRejectsTheCall() {
        CallInActivity call = open();
        click(call, R.id.tv_hang_up);
        assertTrue(call.isFinishing());
        Stand.await(() -> "idle".equals(callStatus()));
        assertEquals("reject", lastSignal());

        // the closed screen leaves the bus, so no later hang-up reaches it
        screen.destroy();
        // Reads EventBus's private subscribers list by reflection to show that destroy
        // unregistered the screen.
        assertFalse(((java.util.List<?>) ReflectionHelpers.getField(EventBus.getDefault(), "subscribers")).contains(call));
    }

    @Test
    public void ringTimeoutSignalsBellTimeout() {
        CallInActivity call = open();
        // Advancing looper time by 31 seconds passes the ring timeout, which ends the call and
        // sends a bellTimeout signal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Stand.await(() -> "idle".equals(callStatus()));
        assertTrue(call.isFinishing());
        assertEquals("bellTimeout", lastSignal());
    }

    @Test
    public void unlockBeforeAnsweringOpensDoorAndEndsCall() {
        CallInActivity call = open();
        // Unlocking before answering ends the call: one unlock for the device, status idle, and
        // exactly one call log.
        click(call, R.id.btn_unlock);
        Stand.await(call::isFinishing);
        assertEquals("远程开锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals("D10000001", seed("callUnlocks").get(0).getAsJsonObject().get("deviceSerial").getAsString());
        assertEquals("idle", callStatus());
        assertEquals(1, seed("callLogs").size());
    }

    @Test
    public void unlockAfterAnsweringKeepsTheCall() {
        CallInActivity call = open();
        click(call, R.id.tv_answer);
        Stand.await(() -> CallMessageHandler.isAnswerSuccess);
        click(call, R.id.btn_unlock);
        Stand.await(() -> seed("callUnlocks").size() == 1);
        Stand.await(() -> "远程开锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // After answering, the unlock is recorded with cmd open while the call stays onCall and
        // the screen stays open.
        assertEquals("open", seed("callUnlocks").get(0).getAsJsonObject().get("cmd").getAsString());
        assertFalse(call.isFinishing());
        assertEquals("onCall", callStatus());
    }

    /**
     * Native graphics mode runs real bitmap drawing and compression, which the JPEG header check
     * below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void snapshotIsSavedAsJpeg() throws Exception {
        CallInActivity call = open();
        click(call, R.id.tv_capture);
        Stand.await(() -> "截图成功".equals(ShadowToast.getTextOfLatestToast()));
        // Files in CAPTURE_DIR are matched by the CAPTURE prefix and the .jpg suffix; one capture
        // must leave exactly one.
        File[] shots = new File(CallInActivity.CAPTURE_DIR).listFiles((d, n) -> n.startsWith("CAPTURE") && n.endsWith(".jpg"));
        assertEquals(1, shots.length);
        try (FileInputStream in = new FileInputStream(shots[0])) {
            // A JPEG file starts with bytes 0xFF 0xD8, so this shows real JPEG data was written,
            // not just a file named .jpg.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void missingCallInfoShowsToastAndCloses() {
        // Only create runs, not setup, and the intent carries no CALL_INFO; idling lets the posted
        // error toast and finish happen.
        CallInActivity call = Robolectric.buildActivity(CallInActivity.class, new Intent(app, CallInActivity.class)).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }
}
