/*
 * Checks the hidden base-URL switch on LoginActivity: five taps on app_ic in quick succession flip
 * ApiConfig.baseUrl between pbBaseUrl and devBaseUrl and show or hide tv_develop.
 * PrefsStore.isUrlType carries the choice into the next LoginActivity, and taps spread over ten
 * seconds change nothing.
 */
package com.hikvision.owner.function.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.owner.R;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The hidden switch: LoginActivity's clock is the test's (instrumented), so the tap window can pass. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.hikvision.owner.function.login")
public class LoginEnvSwitchTest {
    /**
     * Each tap advances the main-looper clock by 300 ms, so five taps span 1200 ms from first to
     * last.
     */
    private static void taps(Activity a, int n) {
        for (int i = 0; i < n; i++) {
            a.findViewById(R.id.app_ic).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    @Test
    public void fiveQuickTapsSwitchToTheOtherSettingAndBack() {
        Stand.start();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        taps(a, 5);
        assertEquals(ApiConfig.devBaseUrl, ApiConfig.baseUrl);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_develop).getVisibility());
        assertTrue(PrefsStore.isUrlType(BaseApp.getApplication()));
        // A new activity picks up the stored setting and shows tv_develop without any tap.
        Activity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.tv_develop).getVisibility());

        taps(next, 5);
        assertEquals(ApiConfig.pbBaseUrl, ApiConfig.baseUrl);
        assertEquals(View.GONE, next.findViewById(R.id.tv_develop).getVisibility());
    }

    @Test
    public void tapsSpreadBeyondTheWindowSwitchNothing() {
        // The server's own baseUrl is what ApiConfig.baseUrl must still equal once the spread-out
        // taps are done.
        String pb = Stand.start().baseUrl();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        taps(a, 4);
        // The ten-second gap separates the fifth tap from the first four.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        taps(a, 1);
        assertEquals(pb, ApiConfig.baseUrl);
        assertEquals(View.GONE, a.findViewById(R.id.tv_develop).getVisibility());
    }
}
