/*
 * Registers a new account through the sign-up form against a fresh StandInServer, with no login.
 * The first test asks for an SMS code and copies the code the server recorded for the phone into
 * the form. It checks that the agreement checkbox, both agreement links and the register button
 * lie inside the window, then ticks the box and submits. The activity must finish with RESULT_OK
 * and return the phone, and a user by that name must exist on the server. The second test shows
 * that a code never issued is refused with a toast.
 */
package com.hikvision.owner.function.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hikvision.owner.R;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NewRegisterActivityTest {
    private NewRegisterActivity open() {
        return Robolectric.buildActivity(NewRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewRegisterActivity.class)).setup().get();
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper after each click, so posted work and dialogs settle before the next
     * step.
     */
    private void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The view lies within the window, where a user can reach it. */
    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The view must have a height above zero, and its bottom edge (window y plus height) must
        // not pass the decor view's height. For example, a top at 700 with height 100 in a
        // 780-high window gives 800 > 780 and fails.
        return v.getHeight() > 0 && at[1] + v.getHeight() <= a.getWindow().getDecorView().getHeight();
    }

    @Test
    public void registersWithSmsCodeAndReturnsPhone() {
        StandInServer server = Stand.start();
        NewRegisterActivity a = open();
        type(a, R.id.edit_phone, "13900000001");
        tap(a, R.id.test_code_tv);
        // The server keeps issued codes in seed.smsCodes keyed by phone, so the key appearing
        // means the code request has been handled.
        Stand.await(() -> server.state().seed.getAsJsonObject("smsCodes").has("13900000001"));
        type(a, R.id.test_code, server.state().seed.getAsJsonObject("smsCodes").get("13900000001").getAsString());
        type(a, R.id.password_edittext, "Abc12345");
        for (int id : new int[]{R.id.iv_select, R.id.register_protocol, R.id.register_secret, R.id.register_btn}) {
            assertTrue(shown(a, id));
        }
        tap(a, R.id.iv_select);
        tap(a, R.id.register_btn);
        Stand.await(a::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13900000001", shadowOf(a).getResultIntent().getStringExtra(NewRegisterActivity.EXTRA_PHONE));
        assertNotNull(server.state().userByName("13900000001"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        Stand.start();
        NewRegisterActivity a = open();
        type(a, R.id.edit_phone, "13900000002");
        // No code is requested for this phone, so any typed value is one the server never issued.
        type(a, R.id.test_code, "000000");
        type(a, R.id.password_edittext, "Abc12345");
        tap(a, R.id.iv_select);
        tap(a, R.id.register_btn);
        Stand.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
