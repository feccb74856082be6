/*
 * Drives the login screen end to end under Robolectric against a server from Stand.start(), then
 * checks toasts, the next started activity, PrefsStore contents and server state. open() builds a
 * fresh LoginActivity. login() chains open, type and tap. awaitStarted waits for a started intent,
 * consumes it and checks its target class. The static type, tap and awaitToast helpers are also
 * imported by ResetpwdActivityTest. Tests that must seed the server call Stand.start() and assign
 * the field themselves before login, so open() reuses that instance rather than starting another.
 */
package com.hikvision.owner.function.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.agreement.AgreementActivity;
import com.hikvision.owner.function.login.resetpwd.ResetpwdActivity;
import com.hikvision.owner.function.main.MainActivity;
import com.hikvision.owner.function.register.NewRegisterActivity;
import com.hikvision.owner.function.register.protocalweb.ProtocalWebActivity;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * NAME is both the login phone and the key pic() looks up in the server's picCodes; PWD is the
     * password the passing logins use.
     */
    private static final String NAME = "13800000000", PWD = "Abc12345";
    private StandInServer server;

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The idle runs main-looper tasks posted by the click, so toasts and starts made on the click
     * are visible on return; replies that arrive later still need a Stand.await.
     */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void awaitToast(String text) {
        Stand.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private LoginActivity open() {
        // The server is started only when none exists, so seeds placed on a server assigned
        // earlier in the test survive into the login.
        if (server == null) server = Stand.start();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private LoginActivity login(String name, String pwd) {
        LoginActivity a = open();
        type(a, R.id.edit_name, name);
        type(a, R.id.edit_pwd, pwd);
        tap(a, R.id.btn_login);
        return a;
    }

    private static Intent awaitStarted(Activity a, Class<?> next) {
        // Peeking leaves the intent queued while waiting; getNextStartedActivity then removes it,
        // so a second awaitStarted on the same activity sees the following start, as
        // linksOpenResetAndBothProtocols relies on.
        Stand.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void logsInStoresTheLoginAndOpensMain() {
        LoginActivity a = login(NAME, PWD);
        awaitStarted(a, MainActivity.class);
        Context app = BaseApp.getApplication();
        // The saved token and refresh token must be keys the server issued for u1, found by
        // looking them up in its token maps.
        assertEquals("u1", server.state().tokens.get(PrefsStore.getToken(app)));
        assertEquals("u1", server.state().refreshTokens.get(PrefsStore.getRefreshToken(app)));
        assertEquals("u1", PrefsStore.getUserId(app));
        assertEquals("张三", PrefsStore.getName(app));
        assertEquals(NAME, PrefsStore.getLoginId(app));
        // The login time passes if stored within the last minute, e.g. 5 s ago gives 5000 < 60000.
        assertTrue(System.currentTimeMillis() - PrefsStore.getLoginTime(app) < 60000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginActivity a = open();
        // Both messages are read straight after the tap with no wait; with both fields empty the
        // phone message comes first, and only once the name is filled does the password message
        // appear.
        tap(a, R.id.btn_login);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_name, NAME);
        tap(a, R.id.btn_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsThePictureCaptchaWhichIsThenChecked() {
        LoginActivity a = login(NAME, "Wrong123");
        awaitToast("用户名或密码输入错误");
        // A failed login reveals the captcha row ll_varify.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_varify).getVisibility());
        // Waits until the server holds a picture code for NAME and the image view has a drawable;
        // tapping the image must then replace the stored code.
        Stand.await(() -> pic() != null && ((ImageView) a.findViewById(R.id.getVerify)).getDrawable() != null);
        String first = pic();
        tap(a, R.id.getVerify);
        Stand.await(() -> !first.equals(pic()));

        String second = pic();
        type(a, R.id.edit_pwd, PWD);
        type(a, R.id.edit_verify, "x");
        tap(a, R.id.btn_login);
        awaitToast("图片验证码错误");
        // A wrong captcha makes the server issue a new code, so the code typed next is read only
        // after it differs from second.
        Stand.await(() -> !second.equals(pic()));
        type(a, R.id.edit_verify, pic());
        tap(a, R.id.btn_login);
        awaitStarted(a, MainActivity.class);
    }

    /**
     * Returns null until the server has a picCodes entry for NAME, otherwise that entry's current
     * value, so callers can compare before and after a refresh.
     */
    private String pic() {
        return server.state().seed.getAsJsonObject("picCodes").has(NAME)
                ? server.state().seed.getAsJsonObject("picCodes").get(NAME).getAsString() : null;
    }

    @Test
    public void accountSignedInElsewhereLogsInWithForce() {
        server = Stand.start();
        // An extra token mapped to u1 makes the account look signed in elsewhere: login shows a
        // dialog and starts nothing until tv_dialog_yes is clicked, after which the old token is
        // gone from the server.
        server.state().tokens.put("elsewhere", "u1");
        LoginActivity a = login(NAME, PWD);
        Stand.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        awaitStarted(a, MainActivity.class);
        assertFalse(server.state().tokens.containsKey("elsewhere"));
    }

    @Test
    public void agreementFirstThenLogsIn() {
        server = Stand.start();
        // confirmedProtocol "0" sends login to AgreementActivity first; the test builds it from
        // the consumed intent, agrees, and hands its result back through receiveResult before
        // login goes on to main.
        server.state().userByName(NAME).addProperty("confirmedProtocol", "0");
        LoginActivity a = login(NAME, PWD);
        Intent toAgreement = awaitStarted(a, AgreementActivity.class);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, toAgreement).setup().get();
        tap(agreement, R.id.tv_agree);
        Stand.await(agreement::isFinishing);
        shadowOf(a).receiveResult(toAgreement, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        awaitStarted(a, MainActivity.class);
    }

    @Test
    public void registrationReturnsThePhoneAndTheNewAccountLogsIn() {
        LoginActivity a = open();
        tap(a, R.id.btn_zhuce);
        Intent toRegister = awaitStarted(a, NewRegisterActivity.class);
        NewRegisterActivity reg = Robolectric.buildActivity(NewRegisterActivity.class, toRegister).setup().get();
        type(reg, R.id.edit_phone, "13900000009");
        tap(reg, R.id.test_code_tv);
        // The SMS code is read from the server's smsCodes once it appears for the new phone.
        Stand.await(() -> server.state().seed.getAsJsonObject("smsCodes").has("13900000009"));
        type(reg, R.id.test_code, server.state().seed.getAsJsonObject("smsCodes").get("13900000009").getAsString());
        type(reg, R.id.password_edittext, "Xyz98765");
        tap(reg, R.id.iv_select);
        tap(reg, R.id.register_btn);
        Stand.await(reg::isFinishing);
        // The register screen's result, delivered back, puts the new phone into edit_name; logging
        // in with it must store a user id other than u1.
        shadowOf(a).receiveResult(toRegister, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());

        assertEquals("13900000009", ((EditText) a.findViewById(R.id.edit_name)).getText().toString());
        type(a, R.id.edit_pwd, "Xyz98765");
        tap(a, R.id.btn_login);
        awaitStarted(a, MainActivity.class);
        assertNotEquals("u1", PrefsStore.getUserId(BaseApp.getApplication()));
    }

    @Test
    public void linksOpenResetAndBothProtocols() {
        LoginActivity a = open();
        tap(a, R.id.btn_wangji);
        awaitStarted(a, ResetpwdActivity.class);
        tap(a, R.id.register_protocol);
        // The protocol link carries secret_type false and the privacy link true; each awaitStarted
        // consumes its intent in turn.
        assertFalse(awaitStarted(a, ProtocalWebActivity.class).getBooleanExtra("secret_type", false));
        tap(a, R.id.register_secret);
        assertTrue(awaitStarted(a, ProtocalWebActivity.class).getBooleanExtra("secret_type", false));
    }
}
