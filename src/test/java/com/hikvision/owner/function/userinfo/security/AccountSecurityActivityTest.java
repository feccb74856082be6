/*
 * Follows an email change from the profile through the account-security screen to the email editor
 * and back. It checks that the server saves only the email and that each screen updates from the
 * result it is handed. The activities here are built directly, so nothing delivers results on its
 * own. returnResult does that delivery by hand, passing the finished screen's result code and data
 * to the screen that started it.
 */
package com.hikvision.owner.function.userinfo.security;

import static com.hikvision.owner.function.userinfo.changeuserinfo.ChangeUserInfoActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.owner.R;
import com.hikvision.owner.function.userinfo.changeuserinfo.ChangeUserInfoActivity;
import com.hikvision.owner.function.userinfo.security.accountsecurity.AccountSecurityActivity;
import com.hikvision.owner.function.userinfo.security.email.ChangeEmailActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    /** Hands the finished screen's result to the screen that started it for one. */
    private static void returnResult(Activity from, Activity to) {
        ShadowActivity done = shadowOf(from), opener = shadowOf(to);
        // getNextStartedActivityForResult consumes the recorded request, so each opener can be
        // handed one result. For that reason the test peeks when building the next screen and
        // leaves the record for this call.
        opener.receiveResult(opener.getNextStartedActivityForResult().intent, done.getResultCode(), done.getResultIntent());
    }

    @Test
    public void changedEmailComesBackToTheProfile() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        ChangeUserInfoActivity profile = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();
        Stand.await(() -> ReflectionHelpers.getField(profile, "userData") != null);
        tap(profile.findViewById(R.id.rl_security));
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                shadowOf(profile).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals("13800000000", ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("zhangsan@example.com", ((TextView) security.findViewById(R.id.tv_email)).getText().toString());

        tap(security.findViewById(R.id.rl_email));
        ChangeEmailActivity email = Robolectric.buildActivity(ChangeEmailActivity.class,
                shadowOf(security).peekNextStartedActivityForResult().intent).setup().get();
        ((TextView) email.findViewById(R.id.et_email)).setText("zs@example.org");
        tap(email.findViewById(R.id.toolbar_right));
        Stand.await(email::isFinishing);
        JsonObject u = server.state().userById("u1");
        assertEquals("zs@example.org", u.get("email").getAsString());
        // The nickname is unchanged, so saving the email does not overwrite other profile fields.
        assertEquals("小张", u.get("nickname").getAsString());

        // Results go back innermost first: the email editor to the security screen, then the
        // security screen to the profile.
        returnResult(email, security);
        assertEquals("zs@example.org", ((TextView) security.findViewById(R.id.tv_email)).getText().toString());
        returnResult(security, profile);
        assertEquals("zs@example.org", ((TextView) profile.findViewById(R.id.email)).getText().toString());
    }
}
