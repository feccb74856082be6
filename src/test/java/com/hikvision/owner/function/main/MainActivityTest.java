/*
 * Covers MainActivity for resident u1, logged in by LoggedIn.resident against server state: tab
 * retention, permission denial, push payload, notice dialog, update popup, open-door routing and
 * the setup guide. setUp starts a fresh server, sets the login id, grants four permissions and
 * sets the server's reported version to 27_1.6.3, which shows no update popup; tests raise it to
 * 28_1.7.0 to get one. start() builds the activity and waits until AppPrefs holds a function list
 * for c1, taken as the sign the home page has loaded. Several tests remove a room before start and
 * add it back later, so only a later server request sees it.
 */
package com.hikvision.owner.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.widget.dialog.ConfirmDialog;
import com.hikvision.organization.organizationselect.OrganizationSelectActivity;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.list.PeopleListActivity;
import com.hikvision.owner.function.callin.CallInActivity;
import com.hikvision.owner.function.house.HouseConstants;
import com.hikvision.owner.function.main.me.MeFragment;
import com.hikvision.owner.function.opendoor.OpendoorActivity;
import com.hikvision.owner.function.realname.phonerealname.PhoneRealNameActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Granted in setUp; aDeniedPermissionIsToldAndCloses denies one of them to reach the request
     * path.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private StandInServer server;
    private Application app;
    private JsonObject version;

    @Before
    public void setUp() {
        server = Stand.start();
        app = RuntimeEnvironment.getApplication();
        LoggedIn.resident(server);
        PrefsStore.setLoginId(app, "13800000000");
        shadowOf(app).grantPermissions(PERMISSIONS);
        version = server.state().seed.getAsJsonObject("appVersion");
        // The part before the underscore is what the download report sends as appVersion (27), and
        // the part after is the version name the popup shows, e.g. 1.7.0 for 28_1.7.0.
        version.addProperty("version", "27_1.6.3");
    }

    private MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Stand.await(() -> AppPrefs.getFunctionList("c1") != null);
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsAreKeptAcrossRecreationAndBackLeavesToTheLauncher() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // HomeFragment is found by a literal tag and MeFragment by its simple class name.
        assertTrue(c.get().getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());
        c.get().findViewById(R.id.main_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().findViewById(R.id.main_me).isSelected());

        // After recreation the Me tab must be restored visible and Home hidden.
        c.recreate();
        MainActivity main = c.get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getSimpleName()).isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());
        // Back does not finish the activity; it starts a CATEGORY_HOME intent, sending the app to
        // the launcher.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDeniedPermissionIsToldAndCloses() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // With fine location denied, it is the first permission requested.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The recorded request is answered by hand with a denial; the toast follows and the
        // activity finishes.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("由于您禁止了某些必须的权限，应用将无法正常工作", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushPayloadInTheStartIntentOpensTheCall() {
        String payload = "{\"extra\":{\"ext\":\"10062,D10000001,2026-12-16 14:00:00,9001\",\"roomInfo\":\"1栋1单元101\","
                + "\"roomNumber\":\"101\",\"communityId\":\"c1\"}}";
        // The payload extra is passed in the start intent; the call screen is looked for on the
        // application, not on the activity.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("payload", payload)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(CallInActivity.class.getName(), call.getComponent().getClassName());
    }

    @Test
    public void theNoticeIsShownOnceWhenTheAppIsCurrent() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Stand.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice text comes from the server's notice entry; with the version current, no
        // update popup is shown beside it.
        assertEquals("本周六上午停水检修，请提前储水。", text(notice.getWindow().getDecorView(), R.id.tv_dialog_msg));
        assertNull(shadowOf(app).getLatestPopupWindow());
        // A pause, a resume and two seconds of looper time must not show the notice again, so
        // exactly one ConfirmDialog appears among all shown dialogs.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        int notices = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) notices += d instanceof ConfirmDialog ? 1 : 0;
        assertEquals(1, notices);
    }

    @Test
    public void aNoticeAnswerWithoutDataShowsNoNotice() {
        // With no notice in the server's data, the test waits a second of wall-clock time for the
        // answer and then finds no ConfirmDialog among shown dialogs.
        server.state().seed.remove("notice");
        start(new Intent());
        long answered = System.currentTimeMillis() + 1000;
        Stand.await(() -> System.currentTimeMillis() > answered);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ConfirmDialog);
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndReported() {
        version.addProperty("version", "28_1.7.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stand.await(() -> shadowOf(app).getLatestPopupWindow() != null);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("1.7.0", text(popup, R.id.tv_app_popup_window_version));
        assertEquals("新增人脸录入\n\n修复已知问题", text(popup, R.id.tv_app_popup_window_update_content));
        // A non-forced update offers the ignore label as its cancel option.
        assertEquals("忽略", text(popup, R.id.tv_app_popup_window_exit_or_cancel));

        // The Download directory and StatFs figures for external storage are set up before the
        // update button is pressed.
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        popup.findViewById(R.id.tv_app_popup_window_update).performClick();
        // The download must produce one entry in collects and end with the package-check failure
        // toast while the progress shows 100%.
        Stand.await(() -> server.state().seed.getAsJsonArray("collects").size() == 1);
        Stand.await(() -> "安装包校验失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100%", text(main.getWindow().getDecorView(), R.id.number));
        JsonObject body = JsonParser.parseString(server.state().seed.getAsJsonArray("collects").get(0).getAsJsonObject()
                .get("body").getAsString()).getAsJsonObject();
        assertEquals("u1", body.get("userId").getAsString());
        // The report body carries the user id and the 27 from the current version string.
        assertEquals("27", body.get("appVersion").getAsString());
    }

    @Test
    public void aForcedUpdateExitEndsTheProcess() {
        version.addProperty("version", "28_1.7.0");
        // force true turns the cancel label into exit, and clicking it kills the app's own
        // process, checked through ShadowProcess.
        version.addProperty("force", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Stand.await(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals("退出", text(popup.getContentView(), R.id.tv_app_popup_window_exit_or_cancel));
        popup.getContentView().findViewById(R.id.tv_app_popup_window_exit_or_cancel).performClick();
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void openDoorWithoutCommunityDoesNothing() {
        // With the first room removed, an empty communities list and no stored community id,
        // home_address reads the unknown-community text; the door tap starts nothing and the
        // address opens OrganizationSelectActivity.
        server.state().userById("u1").getAsJsonArray("rooms").remove(0);
        server.state().seed.add("communities", new com.google.gson.JsonArray());
        PrefsStore.setCommunityId(app, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stand.await(() -> "未知社区".equals(text(main.getWindow().getDecorView(), R.id.home_address)));
        main.findViewById(R.id.imv_opendoor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.home_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrganizationSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openDoorSendsAnUncertifiedUserToCertification() {
        // With isCertification 0, once AppPrefs reports a house for the login id, the door tap
        // goes to PhoneRealNameActivity.
        server.state().userById("u1").addProperty("isCertification", 0);
        MainActivity main = start(new Intent());
        Stand.await(() -> AppPrefs.isHasHouse("13800000000"));
        main.findViewById(R.id.imv_opendoor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PhoneRealNameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The room is approved after the home page asked; the tap asks again and goes on with the new answer. */
    @Test
    public void openDoorOpensTheDoorListOnceTheServerReportsARoom() {
        JsonObject room = server.state().userById("u1").getAsJsonArray("rooms").remove(0).getAsJsonObject();
        MainActivity main = start(new Intent());
        // The guide tag marks the home page's guide request as answered, before the room is added
        // back.
        Stand.await(() -> PrefsStore.isGuideTag(app));
        server.state().userById("u1").getAsJsonArray("rooms").add(room);
        main.findViewById(R.id.imv_opendoor).performClick();
        Stand.await(() -> {
            // The condition peeks without consuming, so the wait holds until OpendoorActivity is
            // the next start.
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && OpendoorActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /**
     * The title is read from tv_guide_title_house while rl_house_content is visible, else from
     * tv_guide_title, so one helper follows the guide across its steps.
     */
    private static String guideTitle(MainActivity main) {
        View house = main.findViewById(R.id.rl_house_content);
        return text(main.getWindow().getDecorView(), house.getVisibility() == View.VISIBLE ? R.id.tv_guide_title_house : R.id.tv_guide_title);
    }

    /** A resident with no room: the guide opens at the house step, each screen's return moves it on as the server answers. */
    @Test
    public void theGuideMovesOnAsItsScreensReturn() {
        // The notice is turned off; the first ConfirmDialog that does appear is then confirmed,
        // and the guide must open at the house-registration title.
        server.state().seed.getAsJsonObject("notice").addProperty("display", false);
        JsonObject room = server.state().userById("u1").getAsJsonArray("rooms").remove(0).getAsJsonObject();
        MainActivity main = start(new Intent());
        Stand.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        Stand.await(() -> "房屋登记".equals(guideTitle(main)));

        main.findViewById(R.id.tv_guide_btn).performClick();
        Intent house = shadowOf(main).getNextStartedActivity();
        // The house step's intent carries GUIDE_ADD_HOUSE_TAG; the room is added back before its
        // result, so the next request moves the guide to resident registration.
        assertTrue(house.getBooleanExtra(HouseConstants.GUIDE_ADD_HOUSE_TAG, false));
        server.state().userById("u1").getAsJsonArray("rooms").add(room);
        shadowOf(main).receiveResult(house, Activity.RESULT_OK, null);
        Stand.await(() -> "住户登记".equals(guideTitle(main)));

        main.findViewById(R.id.tv_guide_btn).performClick();
        Intent people = shadowOf(main).getNextStartedActivity();
        assertEquals(PeopleListActivity.class.getName(), people.getComponent().getClassName());
        shadowOf(main).receiveResult(people, Activity.RESULT_OK, null);
        // After the people list returns, the face title is checked at once, with no wait.
        assertEquals(main.getString(R.string.owner_guide_face_add), guideTitle(main));

        main.findViewById(R.id.tv_guide_btn).performClick();
        Intent face = shadowOf(main).getNextStartedActivity();
        // The face step's intent carries GUIDE_ADD_FACE_TAG; its result ends the guide with a
        // completion toast and hides v_guide.
        assertTrue(face.getBooleanExtra(HouseConstants.GUIDE_ADD_FACE_TAG, false));
        shadowOf(main).receiveResult(face, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("引导已完成", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.v_guide).getVisibility());
    }

    /** "My faces" asks the guide status first; once the server reports a room it opens the face list. */
    @Test
    public void theFaceRowOpensTheFaceListOnceTheServerReportsARoom() {
        JsonObject room = server.state().userById("u1").getAsJsonArray("rooms").remove(0).getAsJsonObject();
        MainActivity main = start(new Intent());
        Stand.await(() -> PrefsStore.isGuideTag(app));
        server.state().userById("u1").getAsJsonArray("rooms").add(room);
        main.findViewById(R.id.main_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_face_rl).performClick();
        Stand.await(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            // The face screen is matched by class-name suffix, since the test does not reference
            // the class itself.
            return next != null && next.getComponent().getClassName().endsWith(".FaceActivity");
        });
    }
}
