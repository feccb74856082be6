/*
 * Exercises the password reset screen opened from the login screen against server state: the SMS
 * request and its countdown, password checks, server refusals, and the picture captcha dialog on
 * the fourth SMS request. open() starts a fresh server, taps btn_wangji on a LoginActivity, builds
 * ResetpwdActivity from the consumed intent, and keeps the server's smsCodes object in sms. submit
 * fills phone, code and both password fields, then taps submit.
 */
package com.hikvision.owner.function.login.resetpwd;

import static android.os.Looper.getMainLooper;
import static com.hikvision.owner.function.login.LoginActivityTest.awaitToast;
import static com.hikvision.owner.function.login.LoginActivityTest.tap;
import static com.hikvision.owner.function.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ResetpwdActivityTest {
    private static final String PHONE = "13800000000";
    private StandInServer server;
    /**
     * Holds the server's smsCodes object taken in open(); tests read a phone's code from it and
     * remove entries from it.
     */
    private JsonObject sms;

    /** Opened from the login screen's "forgot password". */
    private ResetpwdActivity open() {
        server = Stand.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_wangji);
        ResetpwdActivity a = Robolectric.buildActivity(ResetpwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        sms = server.state().seed.getAsJsonObject("smsCodes");
        return a;
    }

    private void submit(ResetpwdActivity a, String phone, String code, String pwd, String pwd2) {
        type(a, R.id.edit_phone, phone);
        type(a, R.id.test_code, code);
        type(a, R.id.password_edittext, pwd);
        type(a, R.id.password_edittext2, pwd2);
        tap(a, R.id.forget_submit_btn);
    }

    @Test
    public void smsCodeThenNewPasswordResetsIt() {
        ResetpwdActivity a = open();
        type(a, R.id.edit_phone, PHONE);
        tap(a, R.id.test_code_tv);
        awaitToast("获取短信验证码成功");
        // The button shows a countdown; the pattern 5\ds matches 50s to 59s, so the check is met
        // during the first ten seconds, and the phone field is disabled meanwhile.
        Stand.await(() -> ((TextView) a.findViewById(R.id.test_code_tv)).getText().toString().matches("5\\ds"));
        assertFalse(a.findViewById(R.id.edit_phone).isEnabled());

        submit(a, PHONE, sms.get(PHONE).getAsString(), "Qwe12345", "Qwe12345");
        Stand.await(a::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // The server stores the new password as its SHA-256, compared via CommonUtils.sha256.
        assertEquals(CommonUtils.sha256("Qwe12345"), server.state().userByName(PHONE).get("password").getAsString());
    }

    @Test
    public void serverRefusesUnknownPhoneAndWrongCode() {
        ResetpwdActivity a = open();
        // An unknown phone is refused first, then the known phone with code 000000; the screen
        // stays open after both.
        submit(a, "13700000000", "123456", "Qwe12345", "Qwe12345");
        awaitToast("该手机号不存在");
        submit(a, PHONE, "000000", "Qwe12345", "Qwe12345");
        awaitToast("短信验证码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void weakOrUnequalPasswordsAreRefused() {
        ResetpwdActivity a = open();
        // Digits only (12345678) fails the strength rule shown as pswd_necessary, and Qwe12345
        // against Qwe12346 fails the match; both toasts are read right after the tap, with no
        // wait.
        submit(a, PHONE, "123456", "12345678", "12345678");
        assertEquals(a.getString(R.string.pswd_necessary), ShadowToast.getTextOfLatestToast());
        submit(a, PHONE, "123456", "Qwe12345", "Qwe12346");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fourthRequestAsksForThePictureCaptcha() {
        ResetpwdActivity a = open();
        type(a, R.id.edit_phone, PHONE);
        // Taps come at once: a user would wait out each 60 s countdown.
        for (int i = 1; i <= 3; i++) {
            tap(a, R.id.test_code_tv);
            int shown = i;
            // Each request's toast must arrive before the next tap, so shown counts toasts 1, 2,
            // 3.
            Stand.await(() -> ShadowToast.shownToastCount() == shown);
        }
        // Clearing the phone's SMS code lets the final has() prove a new code was issued after the
        // captcha.
        sms.remove(PHONE);
        tap(a, R.id.test_code_tv);
        // The fourth tap opens a VerifyCodeDialog instead of sending an SMS, and the server stores
        // a picture code for the phone.
        VerifyCodeDialog dialog = (VerifyCodeDialog) ShadowDialog.getLatestDialog();
        JsonObject pics = server.state().seed.getAsJsonObject("picCodes");
        Stand.await(() -> pics.has(PHONE));

        ((EditText) dialog.findViewById(R.id.dialog_et_verify)).setText("x");
        press(dialog, R.id.dialog_tv_yes);
        // A wrong captcha shows its error inside the dialog, which stays open; the right code
        // closes it and yields the success toast.
        Stand.await(() -> "图片验证码错误".equals(((TextView) dialog.findViewById(R.id.tv_error_msg)).getText().toString()));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialog_et_verify)).setText(pics.get(PHONE).getAsString());
        press(dialog, R.id.dialog_tv_yes);
        awaitToast("获取图片短信验证码成功");
        assertFalse(dialog.isShowing());
        assertTrue(sms.has(PHONE));
    }

    /**
     * Same as tap, but looks the view up in a dialog.
     */
    private static void press(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
