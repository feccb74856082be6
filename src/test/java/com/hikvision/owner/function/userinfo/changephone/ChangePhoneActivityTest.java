/*
 * Drives the phone-number change screen end to end against the test server. withCode logs a
 * resident in and opens the phone row's edit screen. It follows that screen to
 * ChangePhoneActivity, requests an SMS code for NEW_PHONE and types in the code the server
 * recorded for that number. The two tests differ only in how the change is confirmed, and both
 * finish with assertChangedAndAtLogin, which checks that user u1 on the server now has the new
 * phone and that the screen closed by starting LoginActivity.
 */
package com.hikvision.owner.function.userinfo.changephone;

import static com.hikvision.owner.function.userinfo.changeuserinfo.ChangeUserInfoActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.userinfo.changeuserinfo.ChangeInfoGongAct;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {
    /**
     * The number being switched to; it is also the key under which the server records the sent SMS
     * code in seed.smsCodes, which withCode reads back.
     */
    private static final String NEW_PHONE = "13900000001";

    /** Opened from the phone row's edit screen; the SMS code asked for and counting down. */
    private static ChangePhoneActivity withCode(StandInServer server) {
        LoggedIn.resident(server);
        ChangeInfoGongAct row = Robolectric.buildActivity(ChangeInfoGongAct.class,
                new Intent().putExtra("type", 1).putExtra("phone", "13800000000").putExtra("title", "更改手机号")).setup().get();
        tap(row.findViewById(R.id.changePhone));
        // The phone screen is built from the exact intent the row tried to start, so it receives
        // the same extras the app would pass.
        ChangePhoneActivity act = Robolectric.buildActivity(ChangePhoneActivity.class, shadowOf(row).getNextStartedActivity()).setup().get();
        ((TextView) act.findViewById(R.id.et_phone_number)).setText(NEW_PHONE);
        TextView getCode = act.findViewById(R.id.tv_get_verfiy);
        tap(getCode);
        // The button text ends in "s" only once the countdown is running, which follows the code
        // request's reply, so this wait also makes the toast check below reliable.
        Stand.await(() -> getCode.getText().toString().endsWith("s"));
        assertEquals("获取短信验证码成功", ShadowToast.getTextOfLatestToast());
        ((TextView) act.findViewById(R.id.et_verify_code)).setText(server.state().seed.getAsJsonObject("smsCodes").get(NEW_PHONE).getAsString());
        return act;
    }

    private static void assertChangedAndAtLogin(StandInServer server, ChangePhoneActivity act) {
        // The screen finishing marks the server call as complete; the server and next-activity
        // checks are only meaningful after it.
        Stand.await(act::isFinishing);
        assertEquals(NEW_PHONE, server.state().userById("u1").get("phone").getAsString());
        assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verifiedCodeThenNewPhone() {
        StandInServer server = Stand.start();
        ChangePhoneActivity act = withCode(server);
        // In this path the verified code alone confirms the change; no password is typed.
        tap(act.findViewById(R.id.iv_commit));
        assertChangedAndAtLogin(server, act);
    }

    @Test
    public void codeAndPasswordThenNewPhone() {
        StandInServer server = Stand.start();
        ChangePhoneActivity act = withCode(server);
        TextView pwd = act.findViewById(R.id.et_pwd_number);
        pwd.setText("Wrong123");
        tap(act.findViewById(R.id.change_phone_btn));
        Stand.await(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password must leave the server unchanged, so no user may yet be found under the
        // new phone.
        assertNull(server.state().userByName(NEW_PHONE));
        pwd.setText("Abc12345");
        tap(act.findViewById(R.id.change_phone_btn));
        assertChangedAndAtLogin(server, act);
        // The stored hash is still that of the accepted password, so changing the phone leaves the
        // password as it was.
        assertEquals(CommonUtils.sha256("Abc12345"), server.state().userById("u1").get("password").getAsString());
    }
}
