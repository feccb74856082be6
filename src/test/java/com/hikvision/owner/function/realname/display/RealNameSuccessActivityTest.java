/*
 * Drives the real-name result screen in the two modes chosen by the flag extra. In flag_verify it
 * submits a RealNameReq whose picture paths point at real JPEG files; in show_success it only
 * reads the stored certification back. Every test logs in as a resident and stores a login id in
 * the prefs first, because the verify test reads the certification flag under that id. The
 * assertions cover the screen text, the masked number, the server's user record and stored
 * objects, and the dialog state after a refusal.
 */
package com.hikvision.owner.function.realname.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.function.realname.bean.RealNameReq;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RealNameSuccessActivityTest {
    /**
     * Holds the JPEG files whose paths go into the request; JUnit removes the folder after each
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void logIn() {
        server = Stand.start();
        LoggedIn.resident(server);
        // The verify test later reads the identity-certification value under this same id.
        PrefsStore.setLoginId(BaseApp.getApplication(), "13800000000");
    }

    /**
     * Compresses a blank 40x25 ARGB bitmap to JPEG at quality 90 into the temporary folder and
     * returns the path. The upload step therefore reads real image bytes rather than a missing
     * file.
     */
    private String picture(String name) throws Exception {
        File f = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    private static String text(RealNameSuccessActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void verifyUploadsBothSidesAndCertifies() throws Exception {
        RealNameReq req = new RealNameReq();
        req.setName("李四");
        req.setGender(1);
        req.setBirthday("1990-01-01");
        req.setPaperNumber("110101199001011234");
        req.setPaperFrontUrl(picture("front.jpg"));
        req.setPaperContraryUrl(picture("back.jpg"));
        Intent in = new Intent(BaseApp.getApplication(), RealNameSuccessActivity.class)
                .putExtra("realNameReq", req).putExtra("flag", "flag_verify");
        RealNameSuccessActivity a = Robolectric.buildActivity(RealNameSuccessActivity.class, in).setup().get();

        Stand.await(() -> "您已完成实名认证".equals(text(a, R.id.real_name_finish)));
        assertEquals("李四", text(a, R.id.real_name));
        // The masking keeps the first ten and the last two of the eighteen characters and puts
        // eight asterisks in between.
        assertEquals("1101011990******34", text(a, R.id.real_name_idcard_number));
        JsonObject u = server.state().userById("u1");
        assertEquals("110101199001011234", u.get("papersNumber").getAsString());
        // The server record holds an object URL under oss/realname/ with an upper-case .JPEG
        // suffix, not the local path that was sent in the request.
        assertTrue(u.get("paperFrontUrl").getAsString().matches("http://127\\.0\\.0\\.1:\\d+/oss/realname/.+\\.JPEG"));
        // Two stored objects means each side was uploaded once, and only once.
        assertEquals(2, server.state().seed.getAsJsonObject("ossObjects").size());
        // After a successful submit, 1 is the identity-certification value kept locally for the
        // login id.
        assertEquals(1, AppPrefs.getIdentityCertification("13800000000"));
    }

    @Test
    public void aRefusedSubmissionShowsTheReasonAndEndsTheLoading() throws Exception {
        RealNameReq req = new RealNameReq();
        // The server refuses an empty name. Its reason then replaces the completion text in the
        // same field.
        req.setName("");
        req.setPaperNumber("110101199001011234");
        req.setPaperFrontUrl(picture("front.jpg"));
        req.setPaperContraryUrl(picture("back.jpg"));
        Intent in = new Intent(BaseApp.getApplication(), RealNameSuccessActivity.class)
                .putExtra("realNameReq", req).putExtra("flag", "flag_verify");
        RealNameSuccessActivity a = Robolectric.buildActivity(RealNameSuccessActivity.class, in).setup().get();

        Stand.await(() -> "参数错误：name".equals(text(a, R.id.real_name_finish)));
        // The latest dialog must no longer be showing once the reason is on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showSuccessReadsTheCertifiedNumberBack() {
        // show_success sends no request object. The number comes only from the server record, so
        // it is seeded here, and it is shown with the same masking as after a verify.
        server.state().userById("u1").addProperty("papersNumber", "110101199001011234");
        Intent in = new Intent(BaseApp.getApplication(), RealNameSuccessActivity.class).putExtra("flag", "show_success");
        RealNameSuccessActivity a = Robolectric.buildActivity(RealNameSuccessActivity.class, in).setup().get();

        Stand.await(() -> "您已完成实名认证".equals(text(a, R.id.real_name_finish)));
        assertEquals("张三", text(a, R.id.real_name));
        assertEquals("1101011990******34", text(a, R.id.real_name_idcard_number));
    }
}
