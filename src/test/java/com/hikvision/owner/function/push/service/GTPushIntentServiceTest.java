/*
 * Feeds the push service its client id and pass-through call messages and checks what the app does
 * with each. Code 10062 starts the call screen when the app is in front, and otherwise posts
 * notification 126 and a ring broadcast; 10063 and 10064 close an open call screen with a toast.
 * setUp signs in a resident, sets the call preferences and creates the service, and receive
 * formats a message and runs the main looper so posted work completes before asserting.
 */
package com.hikvision.owner.function.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.function.callin.CallInActivity;
import com.hikvision.owner.function.callin.pushservice.CallMessageHandler;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GTPushIntentServiceTest {
    /**
     * The %s slot takes the message code; the last field of ext, 9001, is the callId later
     * expected in the server's callLogs.
     */
    private static final String CALL = "{\"extra\":{\"ext\":\"%s,D10000001,2026-12-16 14:00:00,9001\","
            + "\"roomInfo\":\"1栋1单元101\",\"roomNumber\":\"101\",\"communityId\":\"c1\"}}";
    private StandInServer server;
    private Application app;
    private GTPushIntentService push;

    @Before
    public void setUp() {
        server = Stand.start();
        app = RuntimeEnvironment.getApplication();
        LoggedIn.resident(server);
        PrefsStore.setCallTime(app, 30);
        AppPrefs.setEzAppKey("app-key");
        AppPrefs.setEzAccessToken("ez-token");
        // create runs only onCreate; the tests then call the service's callbacks directly.
        push = Robolectric.buildService(GTPushIntentService.class).create().get();
    }

    /** The push SDK hands the service a pass-through message. */
    private void receive(String code) {
        // getBytes uses the platform default charset for the room text.
        push.onReceiveMessageData(push, new GTTransmitMessage(String.format(CALL, code).getBytes()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans every broadcast sent so far in the test, so a broadcast from an earlier step also
     * counts.
     */
    private boolean broadcast(String action) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void clientIdIsStoredAndAnnounced() {
        // The client id must be saved for later use and announced with a TAG_DEVICE_TOKEN
        // broadcast.
        push.onReceiveClientId(push, "cid-42");
        assertEquals("cid-42", AppPrefs.getDeviceToken());
        assertTrue(broadcast("TAG_DEVICE_TOKEN"));
    }

    @Test
    public void callPushOpensCallScreenAndHangUpPushEndsIt() {
        // The app counts as in front here, so the call push starts CallInActivity; the queued
        // intent is then used to build that screen for real.
        receive("10062");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallInActivity.class.getName(), started.getComponent().getClassName());
        CallInActivity call = Robolectric.buildActivity(CallInActivity.class, started).setup().get();
        assertEquals("1栋1单元101", ((TextView) call.findViewById(R.id.tv_room)).getText().toString());

        // The hang-up code must finish the screen, show the toast and leave a call log on the
        // server whose callId comes from the first message.
        receive("10063");
        Stand.await(call::isFinishing);
        assertEquals("对方已经挂断,通话结束", ShadowToast.getTextOfLatestToast());
        assertEquals("9001", server.state().seed.getAsJsonArray("callLogs").get(0).getAsJsonObject()
                .get("callId").getAsString());
    }

    @Test
    public void answeredElsewherePushClosesCallScreen() {
        receive("10062");
        CallInActivity call = Robolectric.buildActivity(CallInActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // No await: receive already idled the main looper, so the screen must be finishing right
        // after it.
        receive("10064");
        assertTrue(call.isFinishing());
        assertEquals("设备已挂断或已被其他人接听", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundCallNotificationRingsAndDismissStopsRinging() throws Exception {
        // Another app's activity is reported as the top task, so the service must ring through a
        // notification instead of starting the call screen.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
        receive("10062");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(broadcast("ring"));

        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(126);
        // Sending the delete intent acts like the user dismissing notification 126; idling
        // delivers it, and it must broadcast stop_ring.
        n.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(broadcast("stop_ring"));
    }

    @Test
    public void callPushWhileThisAppIsInTheBackgroundRingsThroughTheNotification() {
        // Only this app's process is reported, with the cached importance, which the service must
        // treat as background too.
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(me));
        receive("10062");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(broadcast("ring"));
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(126);
        // The notification's full-screen intent must still target CallInActivity, so the call
        // screen opens from the notification.
        assertEquals(CallInActivity.class.getName(), shadowOf(n.fullScreenIntent).getSavedIntent().getComponent().getClassName());
    }
}
