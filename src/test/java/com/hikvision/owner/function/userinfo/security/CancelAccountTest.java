/*
 * Runs the whole account cancellation flow in one test. From account security it opens the
 * agreement, whose link loads the agreement page from the server. Accepting it leads to the reason
 * screen, a confirm dialog and then SMS code entry. A wrong code brings up the error dialog, and
 * the right one finishes the flow. The result screen then reports success, the server deletes user
 * u1 and logs the reason, and finishing clears the token and opens LoginActivity. The next helper
 * checks each started screen's class before building it.
 */
package com.hikvision.owner.function.userinfo.security;

import static com.hikvision.owner.function.userinfo.changeuserinfo.ChangeUserInfoActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;
import com.hikvision.owner.function.userinfo.security.accountsecurity.AccountSecurityActivity;
import com.hikvision.owner.function.userinfo.security.cancelagreement.CancelAgreementActivity;
import com.hikvision.owner.function.userinfo.security.cancelreason.CancelReasonActivity;
import com.hikvision.owner.function.userinfo.security.cancelresult.CancelResultActivity;
import com.hikvision.owner.function.userinfo.security.verification.VerificationCodeActivity;
import com.hikvision.owner.function.userinfo.security.web.CancelAgreementWebActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {

    /**
     * Each call consumes the latest started intent of from, so it is called once per screen
     * change.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void agreementReasonWrongThenRightCodeCancelsAndLeadsToLogin() throws Exception {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        // The security screen reads the user from the user_info extra; only the phone is filled
        // in, and the SMS code is later recorded under that number.
        DetailResObj.DataBean me = new DetailResObj.DataBean();
        me.setPhone("13800000000");
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                new Intent().putExtra("user_info", me)).setup().get();
        tap(security.findViewById(R.id.rl_security));
        CancelAgreementActivity agreement = next(security, CancelAgreementActivity.class);
        // Submit stays disabled until the agreement box is ticked.
        assertFalse(agreement.findViewById(R.id.bt_submit).isEnabled());

        tap(agreement.findViewById(R.id.tv_agreement));
        CancelAgreementWebActivity web = next(agreement, CancelAgreementWebActivity.class);
        String page = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "portal/index.html#/logoutAgreement", page);
        // The page is fetched over HTTP from the server to confirm it actually serves the
        // agreement text.
        try (InputStream in = new URL(page).openStream()) {
            // The \\A delimiter makes Scanner return the whole stream as one token.
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("用户注销协议"));
        }

        tap(agreement.findViewById(R.id.iv_select));
        tap(agreement.findViewById(R.id.bt_submit));
        CancelReasonActivity reason = next(agreement, CancelReasonActivity.class);
        tap(reason.findViewById(R.id.ll_reason_privacy));
        tap(reason.findViewById(R.id.bt_submit));
        // The yes button of the confirm dialog is what starts the verification screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes));
        VerificationCodeActivity verify = next(reason, VerificationCodeActivity.class);
        // Waits until the server has recorded a code for the number before reading it.
        Stand.await(() -> server.state().seed.getAsJsonObject("smsCodes").has("13800000000"));
        String code = server.state().seed.getAsJsonObject("smsCodes").get("13800000000").getAsString();

        TextView codeView = verify.findViewById(R.id.v_verification_code);
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000. Setting the text alone triggers the check.
        codeView.setText(code.equals("000000") ? "111111" : "000000");
        Stand.await(() -> ReflectionHelpers.getField(verify, "errorDialog") != null);
        Dialog wrong = ReflectionHelpers.getField(verify, "errorDialog");
        assertTrue(wrong.isShowing());
        assertEquals("验证码错误，请重新输入", ((TextView) wrong.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // The no button dismisses the error and leaves the screen open for another try.
        tap(wrong.findViewById(R.id.tv_dialog_no));
        codeView.setText(code);
        Stand.await(verify::isFinishing);

        CancelResultActivity result = next(verify, CancelResultActivity.class);
        TextView outcome = result.findViewById(R.id.tv_cancel_result);
        Stand.await(() -> "注销成功".equals(outcome.getText().toString()));
        assertNull(server.state().userById("u1"));
        // The privacy reason chosen above is logged on the server as reason 3.
        assertEquals(3, server.state().seed.getAsJsonArray("logoffs").get(0).getAsJsonObject().get("logoffReason").getAsInt());
        tap(result.findViewById(R.id.bt_finish));
        assertEquals("", PrefsStore.getToken(BaseApp.getApplication()));
        // LoginActivity is started through the application, so the intent is read from the
        // application's shadow rather than the result activity's.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(BaseApp.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
