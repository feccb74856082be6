/*
 * Tests the phone real-name screen for a logged-in resident whose login id is stored in the prefs.
 * The open helper builds the screen and returns once the phone field is filled. A submit then
 * shows a confirm dialog, and the request is sent only after the yes button is tapped. The tests
 * cover a success, where the server record and the local prefs both hold certification value 2; a
 * name refused on the device before any dialog; and a phone changed away from the account's, which
 * the server refuses.
 */
package com.hikvision.owner.function.realname.phonerealname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PhoneRealNameActivityTest {
    private Application app;
    private StandInServer server;

    @Before
    public void logIn() {
        server = Stand.start();
        LoggedIn.resident(server);
        app = RuntimeEnvironment.getApplication();
        // The phone field is expected to show this id, and the certification flag is read back
        // under it.
        PrefsStore.setLoginId(app, "13800000000");
    }

    /**
     * Returns only after the phone field has text, so each test starts from the filled form before
     * typing.
     */
    private PhoneRealNameActivity open() {
        PhoneRealNameActivity a = Robolectric.buildActivity(PhoneRealNameActivity.class, new Intent(app, PhoneRealNameActivity.class)).setup().get();
        EditText phone = a.findViewById(R.id.tv_phone);
        Stand.await(() -> phone.getText().length() > 0);
        return a;
    }

    @Test
    public void confirmedNameCertifiesThePhoneForTheLogin() {
        PhoneRealNameActivity a = open();
        assertEquals("13800000000", ((EditText) a.findViewById(R.id.tv_phone)).getText().toString());
        ((EditText) a.findViewById(R.id.tv_name)).setText("李四");
        a.findViewById(R.id.submit).performClick();
        // Idling the main looper runs the work the click posted, so the confirm dialog exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Stand.await(a::isFinishing);
        JsonObject u = server.state().userById("u1");
        assertEquals("李四", u.get("personName").getAsString());
        // 2 is the certified value, both in the server record and in the flag kept locally for the
        // login id.
        assertEquals(2, u.get("phoneCertification").getAsInt());
        assertEquals(2, AppPrefs.getPhoneCertification("13800000000"));
    }

    @Test
    public void nameWithSymbolsIsRefusedBeforeAsking() {
        PhoneRealNameActivity a = open();
        ((EditText) a.findViewById(R.id.tv_name)).setText("李@四");
        a.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("姓名输入不规范", ShadowToast.getTextOfLatestToast());
        // The dialog may never have been created in this test, so a null counts as not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anotherPhoneIsRefusedByTheServer() {
        PhoneRealNameActivity a = open();
        ((EditText) a.findViewById(R.id.tv_name)).setText("李四");
        ((EditText) a.findViewById(R.id.tv_phone)).setText("13900000000");
        // The phone field now holds a number other than the login one, so the request reaches the
        // server, which refuses it with the mismatch toast.
        a.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Stand.await(() -> "手机号与账号不一致".equals(ShadowToast.getTextOfLatestToast()));
        // The local flag for the login id stays at 0 after the refusal.
        assertEquals(0, AppPrefs.getPhoneCertification("13800000000"));
    }
}
