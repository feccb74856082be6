/*
 * Exercises the resident profile screen ChangeUserInfoActivity and the screens it opens: the row
 * editors (ChangeInfoGongAct), the birthday DatePickerDialog, the avatar menu and album result,
 * log out, and the locks shown once identity is certified. Each test logs in against a fresh
 * server, builds the profile and waits for the user record to load. It then drives taps and reads
 * back both the views and the server's record for user u1. The public tap helper is reused by the
 * other userinfo and security tests. edit and drag wrap opening a row's editor and scrolling a
 * picker wheel to an index.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.widget.dialog.DatePickerDialog;
import com.hikvision.commonlib.widget.wheelview.WheelView;
import com.hikvision.owner.R;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import com.hikvision.owner.function.login.LoginActivity;
import com.hikvision.owner.function.userinfo.album.act.AlbumAct;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeUserInfoActivityTest {

    /** Hears the name the profile announces on save, as the "me" page does. */
    static class NameListener {
        /**
         * Last value received; null until the profile posts on the UpdateUserName tag.
         */
        String name;

        @Subscriber(tag = "UpdateUserName")
        void onName(String name) {
            this.name = name;
        }
    }

    /** Taps a view once the looper has let ButterKnife's debounce go. */
    public static void tap(android.view.View v) {
        // Without this idle, a second tap on a debounced view right after the first would be
        // ignored.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Opens the row's edit screen as the profile does. */
    private static ChangeInfoGongAct edit(ChangeUserInfoActivity profile, int row) {
        tap(profile.findViewById(row));
        // The editor is built from the intent the profile started, so it gets the row's extras
        // exactly as sent.
        return Robolectric.buildActivity(ChangeInfoGongAct.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    @Test
    public void editNicknameSexBirthdayAndSave() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        ChangeUserInfoActivity profile = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.tv_name), nick = profile.findViewById(R.id.ni_name),
                sex = profile.findViewById(R.id.sex), birthday = profile.findViewById(R.id.birthday);
        // Waiting on the phone text is enough; the other fields are asserted right after, so they
        // are filled in the same pass.
        Stand.await(() -> "13800000000".equals(((TextView) profile.findViewById(R.id.phone)).getText().toString()));
        assertEquals("张三", name.getText().toString());
        assertEquals("小张", nick.getText().toString());
        assertEquals("男", sex.getText().toString());
        assertEquals("zhangsan@example.com", ((TextView) profile.findViewById(R.id.email)).getText().toString());
        assertEquals("1990-05-01", birthday.getText().toString());
        assertEquals("未实名", ((TextView) profile.findViewById(R.id.real_name)).getText().toString());

        // the nickname rule, then a nickname that leaves the real name alone
        ChangeInfoGongAct nickEdit = edit(profile, R.id.rl_nick_name);
        EditText field = nickEdit.findViewById(R.id.edit);
        assertEquals("小张", field.getText().toString());
        // The exclamation mark breaks the rule that names hold only digits, Chinese characters and
        // letters, so this save is refused with the message checked below.
        field.setText("阿张!");
        tap(nickEdit.findViewById(R.id.iv_toolbar_right));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("姓名或昵称不得包含除数字、中文与大小写字母外的其他字符!", ShadowToast.getTextOfLatestToast());
        field.setText("阿张");
        tap(nickEdit.findViewById(R.id.iv_toolbar_right));
        // A valid nickname closes the editor at once with no server wait, and the profile shows it
        // while the real name stays as it was.
        assertTrue(nickEdit.isFinishing());
        assertEquals("阿张", nick.getText().toString());
        assertEquals("张三", name.getText().toString());

        // Tapping the female option in the sex editor applies the choice straight away.
        tap(edit(profile, R.id.rl_sex).findViewById(R.id.sex_nv));
        assertEquals("女", sex.getText().toString());

        // today is taken, a date next year is refused
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        tap(profile.findViewById(R.id.rl_birthday));
        // The dialog is read from the profile's private field so the same instance can be driven
        // for the second pick.
        DatePickerDialog picker = ReflectionHelpers.getField(profile, "birthdayDialog");
        // Confirming the picker without moving it sets the birthday to today's date.
        tap(picker.findViewById(R.id.chain_time_ok));
        assertEquals(today, birthday.getText().toString());
        tap(profile.findViewById(R.id.rl_birthday));
        // January 1st of next year lies in the future, so confirming it is refused and the
        // birthday keeps today's value.
        picker.setDate((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-01", "yyyy-MM-dd");
        tap(picker.findViewById(R.id.chain_time_ok));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("生日选择不正确，重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(today, birthday.getText().toString());

        NameListener me = new NameListener();
        // Registered only around the save, so the listener hears just the name posted then.
        EventBus.getDefault().register(me);
        tap(profile.findViewById(R.id.iv_toolbar_right));
        Stand.await(profile::isFinishing);
        EventBus.getDefault().unregister(me);
        // The posted name is the unchanged real name, not the new nickname.
        assertEquals("张三", me.name);
        JsonObject u = server.state().userById("u1");
        assertEquals("张三", u.get("personName").getAsString());
        assertEquals("阿张", u.get("nickname").getAsString());
        // Gender 0 on the server matches the 女 chosen earlier in this test.
        assertEquals(0, u.get("gender").getAsInt());
        assertEquals(today, u.get("birthday").getAsString());
        // The saved name is also written to local preferences.
        assertEquals("张三", PrefsStore.getName(BaseApp.getApplication()));
    }

    /** Drags the wheel (five rows tall) to index, holds still, lifts, and lets it settle. */
    private static void drag(DatePickerDialog picker, int wheelId, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        WheelView wheel = picker.findViewById(wheelId);
        // Each row is a fifth of the wheel's height, and dy is positive when the target index is
        // above the current one. For example, from item 5 to item 0 on a 500-pixel wheel, dy = (5
        // - 0) * 500 / 5 = 500.
        float y = 100, dy = (wheel.getCurrentItem() - index) * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        // Repeating the same position a second later makes the wheel see a still finger, so the
        // lift carries no fling speed.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // One second of looper time lets any settling scroll finish before the index is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(index, wheel.getCurrentItem());
    }

    @Test
    public void birthdayReopensOnItsDayAfterACancelledFebruary() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        ChangeUserInfoActivity profile = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();
        TextView birthday = profile.findViewById(R.id.birthday);
        Stand.await(() -> "1990-05-01".equals(birthday.getText().toString()));
        tap(profile.findViewById(R.id.rl_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The year wheel's index counts from 1900, so 1990 is index 1990 - 1900 = 90.
        drag(picker, R.id.chain_time_year, 1990 - 1900);
        drag(picker, R.id.chain_time_month, 0);
        // Month index 0 and day index 30 give January 31st, hence 1990-01-31.
        drag(picker, R.id.chain_time_day, 30);
        tap(picker.findViewById(R.id.chain_time_ok));
        assertEquals("1990-01-31", birthday.getText().toString());
        tap(profile.findViewById(R.id.rl_birthday));
        // Moving to February would make day 31 invalid; the cancel below must discard that change.
        drag(picker, R.id.chain_time_month, 1);
        tap(picker.findViewById(R.id.chain_time_cancel));
        tap(profile.findViewById(R.id.rl_birthday));
        // Reopening and confirming without moving must give back 1990-01-31, which the save then
        // sends to the server.
        tap(picker.findViewById(R.id.chain_time_ok));
        tap(profile.findViewById(R.id.iv_toolbar_right));
        Stand.await(profile::isFinishing);
        assertEquals("1990-01-31", server.state().userById("u1").get("birthday").getAsString());
    }

    @Test
    public void avatarFromAlbumIsUploadedAndShownBig() throws Exception {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        ChangeUserInfoActivity profile = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();
        // userData is set once the profile has loaded; the avatar menu is used only after that.
        Stand.await(() -> ReflectionHelpers.getField(profile, "userData") != null);
        tap(profile.findViewById(R.id.rl_avatar));
        // The bottom menu's views sit in the window's decor view rather than the activity's
        // content.
        tap(profile.getWindow().getDecorView().findViewById(R.id.bottom_tvAlbum));
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(AlbumAct.class.getName(), album.intent.getComponent().getClassName());
        File picture = File.createTempFile("face", ".jpg");
        // An 8x8 black JPEG is written so the upload has a real image file to send.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("origin_pictrues", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // portraitLoadCount reaching 1 marks that the uploaded avatar has loaded.
        Stand.await(() -> (int) ReflectionHelpers.getField(profile, "portraitLoadCount") == 1);
        String url = server.state().userById("u1").get("photoUrl").getAsString();
        // The stored photo URL lies under the server's oss/ path and ends in .JPEG; the message
        // argument prints the URL if the check fails.
        assertTrue(url, url.startsWith(server.baseUrl() + "oss/") && url.endsWith(".JPEG"));
        // The key after oss/ must exist in the server's ossObjects, showing the object was
        // actually stored.
        assertTrue(server.state().seed.getAsJsonObject("ossObjects").has(url.substring((server.baseUrl() + "oss/").length())));

        tap(profile.findViewById(R.id.rl_avatar));
        tap(profile.getWindow().getDecorView().findViewById(R.id.bottom_bigImg));
        Intent big = shadow.getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), big.getComponent().getClassName());
        // The big-image screen receives the local file path, not the uploaded URL.
        assertEquals(picture.getPath(), big.getStringExtra("url"));
        BigImgActivity bigImg = Robolectric.buildActivity(BigImgActivity.class, big).setup().get();
        tap(bigImg.findViewById(R.id.iv));
        assertTrue(bigImg.isFinishing());
    }

    @Test
    public void logOutLeadsToLogin() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        ChangeUserInfoActivity profile = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();
        tap(profile.findViewById(R.id.exit));
        Stand.await(profile::isFinishing);
        // Log out must drop the server's token and blank the stored one before LoginActivity is
        // started.
        assertTrue(server.state().tokens.isEmpty());
        assertEquals("", PrefsStore.getToken(BaseApp.getApplication()));
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void certifiedLocksNameSexAndBirthday() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        PrefsStore.setLoginId(BaseApp.getApplication(), "13800000000");
        // With the login id set, these two preference calls make the profile show the certified
        // state.
        AppPrefs.setAuthenticationConfig(0, "c1");
        AppPrefs.setIdentityCertification(1, "13800000000");
        ChangeUserInfoActivity profile = Robolectric.buildActivity(ChangeUserInfoActivity.class).setup().get();
        Stand.await(() -> ReflectionHelpers.getField(profile, "userData") != null);
        assertEquals("已实名", ((TextView) profile.findViewById(R.id.real_name)).getText().toString());
        // The name, sex and birthday rows stop taking taps once certified, while the email row
        // stays editable.
        for (int row : new int[]{R.id.rl_name, R.id.rl_sex, R.id.rl_birthday}) assertFalse(profile.findViewById(row).isClickable());
        tap(profile.findViewById(R.id.rl_email));
        Intent email = shadowOf(profile).getNextStartedActivity();
        ChangeInfoGongAct edit = Robolectric.buildActivity(ChangeInfoGongAct.class, email).setup().get();
        ((EditText) edit.findViewById(R.id.edit)).setText("zs@example");
        tap(edit.findViewById(R.id.iv_toolbar_right));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Email不合法", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
