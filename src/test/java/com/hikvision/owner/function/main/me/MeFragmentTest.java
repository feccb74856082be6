/*
 * Drives the Me tab of MainActivity under Robolectric against the server returned by
 * Stand.start(). Setup logs in user u1, marks the number 13800000000 as certified and owning a
 * house, edits u1's record on the server and only then opens the tab. The tests click rows and
 * check the started intents, toasts, stored prefs and the server's state. Results that depend on
 * network replies are polled through Stand.await rather than asserted at once.
 */
package com.hikvision.owner.function.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.function.face.face_look.FaceActivity;
import com.hikvision.owner.function.house.list.HouseActivity;
import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.main.MainActivity;
import com.hikvision.owner.function.main.about.AboutActivity;
import com.hikvision.owner.function.realname.phonerealname.PhoneRealNameActivity;
import com.hikvision.owner.function.pwdopen.opener.DynamicPwdManager;
import com.hikvision.owner.function.suggestion.selecttype.SelectTypeActivity;
import com.hikvision.owner.function.userinfo.changepwd.ChangePwdActivity;
import com.hikvision.owner.function.userinfo.changeuserinfo.ChangeUserInfoActivity;
import com.hikvision.owner.function.userinfo.myqr.MyqrActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeFragmentTest {
    /**
     * Started fresh for each test; tests read and change its state, and one stops it so requests
     * fail.
     */
    private StandInServer server;
    /**
     * Kept as a controller, not just the activity, so a test can drive the lifecycle as well as
     * the views.
     */
    private ActivityController<MainActivity> main;
    /**
     * Name label of the Me tab, looked up once after the tab has been shown.
     */
    private TextView name;

    /** Signed in, on the main screen, the Me tab tapped. */
    @Before
    public void openMeTab() {
        server = Stand.start();
        LoggedIn.resident(server);
        Application app = BaseApp.getApplication();
        // The same number serves as the login id and as the key of the certification and house
        // flags; with certification 1 the tab is expected to show the certified label.
        PrefsStore.setLoginId(app, "13800000000");
        AppPrefs.setIdentityCertification(1, "13800000000");
        AppPrefs.setHasHouse("13800000000", true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // u1's server record is edited before MainActivity starts, so the first profile fetch
        // already returns the ten-character name and gender 1.
        JsonObject u = server.state().userById("u1");
        u.addProperty("personName", "欧阳一二三四五六七八");
        u.addProperty("gender", 1);
        // setup() runs create, start and resume, so the activity is resumed before the tab is
        // clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_me).performClick();
        // Idling lets the tab switch and any posted work run before the name view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        name = main.get().findViewById(R.id.tvName);
    }

    @After
    public void enableClicks() {
        // Drains the main looper after each test so tasks the test posted still run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheProfileAgainOnEachResume() {
        // The name arrives asynchronously, so the test first waits for any text. The ten-character
        // name is then shown as its first eight characters followed by three dots.
        Stand.await(() -> name.getText().length() > 0);
        assertEquals("欧阳一二三四五六···", name.getText().toString());
        assertEquals("已实名", ((TextView) main.get().findViewById(R.id.real_name_or_not)).getText().toString());
        // The stored phone must equal the login number set in setup.
        assertEquals("13800000000", PrefsStore.getPhone(main.get()));

        ImageView avatar = main.get().findViewById(R.id.user_avatar);
        // The image is set asynchronously, so the wait polls until the drawable's current layer is
        // a GlideBitmapDrawable. Only then is its centre pixel read, and gender 1 from setup
        // decides which avatar it comes from.
        Stand.await(() -> avatar.getDrawable() != null && avatar.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        Bitmap shown = ((GlideBitmapDrawable) avatar.getDrawable().getCurrent()).getBitmap();
        assertEquals(0xFF64B5F6, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)); // the man's avatar

        // The name changes on the server before the clicks, but the label is only awaited after
        // the lifecycle cycle below, which checks that the profile is loaded again on resume.
        server.state().userById("u1").addProperty("personName", "李四");
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i], so both
        // must keep the same order and length.
        int[] rows = {R.id.change_password_rl, R.id.user_info_edit, R.id.myHouse_rl, R.id.my_face_rl, R.id.suggestion,
                R.id.rlAbout, R.id.imv_myqr, R.id.change_message_set, R.id.share};
        Class<?>[] screens = {ChangePwdActivity.class, ChangeUserInfoActivity.class, HouseActivity.class, FaceActivity.class,
                SelectTypeActivity.class, AboutActivity.class, MyqrActivity.class, MessageSettingActivity.class, ShareActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.get().findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
        // Cycles the same activity instance back to resumed, so its resume path runs again.
        main.pause().stop().restart().start().resume();
        Stand.await(() -> name.getText().toString().equals("李四"));
    }

    @Test
    public void logoutClosesEverythingAndOpensLogin() {
        // An open password is set first so the test can check that logout clears it.
        DynamicPwdManager.getInstance().setOpenPwd("135790");
        // A second activity is open during logout; it must be finishing afterwards too.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        main.get().findViewById(R.id.logout_rl).performClick();
        // Logout waits on the server, so the test waits until the main screen is finishing before
        // it checks the rest.
        Stand.await(() -> main.get().isFinishing());
        assertTrue(about.isFinishing());
        assertNull(DynamicPwdManager.getInstance().getOpenPwd());
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The server no longer holds token tk-u1, and the token stored on the device reads back as
        // an empty string.
        assertFalse(server.state().tokens.containsKey("tk-u1"));
        assertEquals("", PrefsStore.getToken(main.get()));
    }

    @Test
    public void aFailedLogoutKeepsTheLogin() {
        // With the server stopped the logout request fails. The toast then starts with -1:, and
        // the activity and its stored token tk-u1 stay as they were.
        server.stop();
        main.get().findViewById(R.id.logout_rl).performClick();
        Stand.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("-1:"));
        assertFalse(main.get().isFinishing());
        assertEquals("tk-u1", PrefsStore.getToken(main.get()));
    }

    @Test
    public void anUncertifiedUserIsSentToCertificationFromMyFaces() {
        // Certification is lowered to 0 after setup, so the face row shows the prompt toast and
        // starts phone real-name certification.
        AppPrefs.setIdentityCertification(0, "13800000000");
        main.get().findViewById(R.id.my_face_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertEquals(PhoneRealNameActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
