/*
 * Checks where the launcher sends the user, given a stored refresh token and login time, against a
 * local server started by Stand. A login half a day old goes straight to the main screen. A login
 * a day old first refreshes the token: on success it goes to main with a new token, when the
 * server refuses the refresh token it goes to login, and when nothing answers it still goes to
 * main and keeps the old token.
 */
package com.hikvision.owner.function.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.main.MainActivity;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubserver.StandInServer;

/** The launcher's routing by the stored login (no stored refresh token: AppStartTest). */
@RunWith(RobolectricTestRunner.class)
public class StartupPageActivityTest {
    /**
     * One day in milliseconds, 86,400,000, the same unit as System.currentTimeMillis(), so DAY / 2
     * is twelve hours.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Stores the given refresh token, the token "old" and a login time loginAge ms in the past,
     * then launches the activity and returns the class name of the first activity it starts.
     */
    private String launch(String refreshToken, long loginAge) {
        Context app = BaseApp.getApplication();
        PrefsStore.setRefreshToken(app, refreshToken);
        PrefsStore.setToken(app, "old");
        PrefsStore.setLoginTime(app, System.currentTimeMillis() - loginAge);
        ShadowActivity a = shadowOf(Robolectric.buildActivity(StartupPageActivity.class).setup().get());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The next activity may only start after a server reply arrives on another thread, so this
        // polls instead of asserting at once.
        Stand.await(() -> a.peekNextStartedActivity() != null);
        return a.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void recentLoginOpensMain() {
        Stand.start();
        assertEquals(MainActivity.class.getName(), launch("r", DAY / 2));
    }

    @Test
    public void oldLoginRefreshesTokenThenOpensMain() {
        StandInServer server = Stand.start();
        server.state().refreshTokens.put("r1", "u1");
        assertEquals(MainActivity.class.getName(), launch("r1", DAY));
        String token = PrefsStore.getToken(BaseApp.getApplication());
        assertNotEquals("old", token);
        // The new token must be one the server issued for user u1, found through the refresh token
        // r1 seeded above.
        assertEquals("u1", server.state().tokens.get(token));
    }

    @Test
    public void refusedRefreshOpensLogin() {
        Stand.start();
        assertEquals(LoginActivity.class.getName(), launch("unknown", DAY));
    }

    @Test
    public void unreachableServerStillOpensMain() {
        // Starting and at once stopping the server leaves nothing answering, so the refresh fails
        // by a network error rather than by refusal.
        Stand.start().stop();
        assertEquals(MainActivity.class.getName(), launch("r1", DAY));
        assertEquals("old", PrefsStore.getToken(BaseApp.getApplication()));
    }
}
