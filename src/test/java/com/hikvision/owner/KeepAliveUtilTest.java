/*
 * A Robolectric test that signs a resident in, which makes the app post its keep-alive
 * notification. It checks that notification's title, sends its content PendingIntent and expects
 * MainActivity to start in a new task and stay open.
 */
package com.hikvision.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.owner.function.main.MainActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start posts the keep-alive notification; tapping it opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveUtilTest {

    @Test
    public void tappingTheNotificationOpensTheMainScreen() throws Exception {
        LoggedIn.resident(Stand.start());
        Application app = BaseApp.getApplication();
        // The keep-alive notification is expected to be the first, and here the only, notification
        // that was posted.
        Notification running = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("\"示例应用\"正在运行", running.extras.getString(Notification.EXTRA_TITLE));

        // Sending the PendingIntent queues the start; idling the main looper records it on the
        // application's shadow.
        running.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The start comes from the application, not from an activity, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The main screen stays open after setup instead of finishing at once.
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
    }
}
