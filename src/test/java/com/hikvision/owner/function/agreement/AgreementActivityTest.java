/*
 * Checks the agreement screen, opened with a username and password in its extras. Agreeing marks
 * the user as confirmed on the server and finishes with RESULT_OK. A wrong password keeps the
 * screen open with an error toast. Refusing finishes with RESULT_CANCELED.
 */
package com.hikvision.owner.function.agreement;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hikvision.owner.R;
import com.hikvision.owner.function.agreement.constant.AgreementExtras;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    /**
     * Builds the screen through setup with the fixed username and the given password; any test
     * whose click reaches the server starts it first.
     */
    private AgreementActivity open(String password) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra(AgreementExtras.EXTRA_USERNAME, "13800000000").putExtra(AgreementExtras.EXTRA_PASSWORD, password);
        return Robolectric.buildActivity(AgreementActivity.class, i).setup().get();
    }

    @Test
    public void agreeConfirmsOnServerAndReturnsOk() {
        StandInServer server = Stand.start();
        AgreementActivity a = open("Abc12345");
        a.findViewById(R.id.tv_agree).performClick();
        Stand.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The user record's confirmedProtocol set to 1 is how the server records the agreement.
        assertEquals("1", server.state().userByName("13800000000").get("confirmedProtocol").getAsString());
    }

    @Test
    public void wrongPasswordStaysWithMessage() {
        Stand.start();
        AgreementActivity a = open("wrong");
        a.findViewById(R.id.tv_agree).performClick();
        // The toast text is matched exactly, so the server's wrong-password message must reach it
        // unchanged.
        Stand.await(() -> "用户名或密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void refuseCloses() {
        // No server is started because refusing finishes locally; idling the main looper runs
        // anything the click posted.
        AgreementActivity a = open("Abc12345");
        a.findViewById(R.id.tv_refuse).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
