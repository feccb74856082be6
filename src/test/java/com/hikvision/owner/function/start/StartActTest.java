/*
 * Checks the splash screen: its start button stays hidden while the activity is only created,
 * becomes visible once the animation has run on the test's main looper clock, and a click on it
 * starts the login screen.
 */
package com.hikvision.owner.function.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.hikvision.owner.R;
import com.hikvision.owner.function.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Lottie runs on the test's clock (instrumented). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.airbnb.lottie")
public class StartActTest {
    @Test
    public void startButtonShowsNearTheAnimationsEndAndOpensLogin() {
        ActivityController<StartAct> c = Robolectric.buildActivity(StartAct.class).create();
        StartAct a = c.get();
        // Only create() has run at this point, so the animation has not started and the button
        // must still be gone.
        assertEquals(View.GONE, a.findViewById(R.id.btn_start).getVisibility());
        c.start().resume().visible();
        // Advancing the paused main looper by five seconds drives the instrumented animation close
        // to its end, which is where the button is expected to appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_start).getVisibility());
        a.findViewById(R.id.btn_start).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
