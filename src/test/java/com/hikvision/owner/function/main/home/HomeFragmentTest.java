/*
 * Drives the home page inside MainActivity for resident u1: data loaded from the server into the
 * function grid, activity list, banners, ticker and PrefsStore; the community fallback; Bluetooth
 * door opening; and ring broadcasts. setUp matches MainActivityTest's login and permissions. pull
 * fires the refresh listener through reflection, and lastSignal reads the last call signal the
 * server received.
 */
package com.hikvision.owner.function.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.widget.dialog.BlueToothOpenDialog;
import com.hikvision.owner.R;
import com.hikvision.owner.function.callin.CallInActivity;
import com.hikvision.owner.function.callin.bean.ZHYJCallInfo;
import com.hikvision.owner.function.functionlist.FunctionListActivityTest;
import com.hikvision.owner.function.pwdopen.dialog.OpenDoorLoadingDialog;
import com.hikvision.owner.function.main.MainActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;
import com.videogo.openapi.EZOpenSDK;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = Stand.start();
        app = RuntimeEnvironment.getApplication();
        LoggedIn.resident(server);
        PrefsStore.setLoginId(app, "13800000000");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Package-visible helper that returns a TextView's text as a String.
     */
    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void homePageShowsTheStoredCommunity() {
        // The device token set before start must be uploaded into the server's deviceTokens.
        AppPrefs.setDeviceToken("cid-7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_function_list);
        RecyclerView acts = main.findViewById(R.id.my_activity_list);
        // One wait covers all the asynchronous loads: eight grid items, a non-empty activity list,
        // the phone and card numbers stored, the SDK instance holding c1's token, and the unread
        // badge visible.
        Stand.await(() -> grid.getAdapter().getItemCount() == 8 && acts.getAdapter().getItemCount() > 0
                && "057188880000".equals(PrefsStore.getPhoneNum(app)) && !PrefsStore.getCardNumber(app).isEmpty()
                && EZOpenSDK.getInstance() != null && "ez-token-c1".equals(EZOpenSDK.getInstance().accessToken)
                && main.findViewById(R.id.msg_unread).getVisibility() == View.VISIBLE);
        assertEquals("示例花园", text(main.findViewById(R.id.home_address)));
        // Card numbers are stored joined by a comma.
        assertEquals("A1B2C3D4,A1B2C3D5", PrefsStore.getCardNumber(app));
        // Position 7, the last of the eight, is the all-services entry.
        assertEquals("全部服务", text(grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tv_function_title)));
        assertEquals("cid-7", server.state().seed.getAsJsonArray("deviceTokens").get(0).getAsJsonObject().get("token").getAsString());
        ViewPager banners = main.findViewById(R.id.img_vp);
        Stand.await(() -> banners.getAdapter() != null);
        // Grid item 1 shows its needcheck marker.
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_function_needcheck).getVisibility());
        TextSwitcher ticker = main.findViewById(R.id.textSwither);
        assertTrue(text(ticker.getCurrentView()).startsWith("停水通知:"));
        int shown = banners.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six seconds of looper time move the banner pager on by exactly one page.
        assertEquals(shown + 1, banners.getCurrentItem());

        // Pull to refresh: a banner published meanwhile appears.
        server.state().seed.getAsJsonArray("banners").add(JsonParser.parseString("{'bannerId':'bn3','communityId':'c1','image':'images/bn3.png'}"));
        // A banner added on the server meanwhile must add one page after the refresh.
        int pages = banners.getAdapter().getCount();
        pull(main.findViewById(R.id.swipeRefreshLayout));
        Stand.await(() -> banners.getAdapter().getCount() == pages + 1);
    }

    @Test
    public void withoutCommunityTheUsersOwnOrANearbyOneIsTaken() {
        PrefsStore.setCommunityId(app, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored community the user's own community c1 is taken; after the room is
        // removed, a new activity must still settle on c1.
        Stand.await(() -> "c1".equals(PrefsStore.getCommunityId(app)));
        assertEquals("示例花园", text(main.findViewById(R.id.home_address)));

        server.state().userById("u1").getAsJsonArray("rooms").remove(0);
        PrefsStore.setCommunityId(app, "");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lambda needs an effectively final variable, and main is reassigned above.
        MainActivity second = main;
        Stand.await(() -> "c1".equals(PrefsStore.getCommunityId(app)) && "示例花园".equals(text(second.findViewById(R.id.home_address))));
    }

    private static void pull(SwipeRefreshLayout layout) {
        try {
            // mListener is SwipeRefreshLayout's private listener; calling onRefresh directly runs
            // the refresh without a swipe, and a missing field fails the test as an
            // AssertionError.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Bluetooth open from the grid: the Bluetooth-on dialog, the BLE check, the loading dialog, the failure toast, the throttle. */
    @Test
    public void bluetoothOpenEndsInTheFailureToast() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_function_list);
        Stand.await(() -> grid.getAdapter().getItemCount() == 8 && !PrefsStore.getCardNumber(app).isEmpty());
        // Grid item 2 is the Bluetooth open entry, reached through FunctionListActivityTest.item.
        View ble = FunctionListActivityTest.item(grid, 2).findViewById(R.id.iv_function_icon);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With the adapter off, the tap shows BlueToothOpenDialog, and confirming it turns the
        // adapter on.
        adapter.disable();
        ble.performClick();
        Dialog on = ShadowDialog.getLatestDialog();
        assertTrue(on instanceof BlueToothOpenDialog);
        on.findViewById(R.id.tv_confirm).performClick();
        assertTrue(adapter.isEnabled());

        ble.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the BLE system feature the tap only toasts; once the feature is set, the tap
        // shows the loading dialog.
        assertEquals("本机不支持低功耗蓝牙！", ShadowToast.getTextOfLatestToast());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ble.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenDoorLoadingDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // After 11 s of looper time the failure toast appears, its text held in the custom view's
        // tv_tip.
        assertEquals("开门失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tip)).getText().toString());
        ble.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap straight after the failure gets the dont_usuallyopendoor toast instead of a new
        // attempt.
        assertEquals(app.getString(R.string.dont_usuallyopendoor), ShadowToast.getTextOfLatestToast());
    }

    private static String lastSignal(StandInServer server) {
        JsonArray signals = server.state().seed.getAsJsonArray("callSignals");
        // Returns null when no signal has been sent yet, otherwise the last one's cmdType.
        return signals.size() == 0 ? null : signals.get(signals.size() - 1).getAsJsonObject().get("cmdType").getAsString();
    }

    /** A ring broadcast rings and vibrates and polls the call; the timeout, a refusal and the call screen follow. */
    @Test
    public void aRingIsPolledAndEndsByTimeoutRefusalOrTheCallScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stand.await(() -> AppPrefs.getFunctionList("c1") != null);
        ZHYJCallInfo info = new ZHYJCallInfo();
        info.setDeviceSN("D10000001");
        info.setCallID("9001");
        info.setRoomNumber("101");
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        app.sendBroadcast(new Intent("ring").putExtra("info", info));
        shadowOf(Looper.getMainLooper()).idle();
        // The ring starts vibration and creates the server's calls entry; setting its status to
        // onCall must stop the vibration without sending any signal.
        assertTrue(shadowOf(vibrator).isVibrating());
        JsonObject call = server.state().seed.getAsJsonArray("calls").get(0).getAsJsonObject();
        call.addProperty("status", "onCall");
        Stand.await(() -> {
            // Each poll advances the looper 100 ms so the activity's timers can fire between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !shadowOf(vibrator).isVibrating();
        });
        assertNull(lastSignal(server));

        call.addProperty("status", "ring");
        app.sendBroadcast(new Intent("ring").putExtra("info", info));
        Stand.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return lastSignal(server) != null;
        });
        // With the call left ringing, polling ends in a bellTimeout signal and the vibration
        // stops.
        assertEquals("bellTimeout", lastSignal(server));
        assertFalse(shadowOf(vibrator).isVibrating());

        app.sendBroadcast(new Intent("ring").putExtra("info", info));
        shadowOf(Looper.getMainLooper()).idle();
        // stop_ring during a ring sends reject.
        app.sendBroadcast(new Intent("stop_ring"));
        Stand.await(() -> "reject".equals(lastSignal(server)));

        app.sendBroadcast(new Intent("ring").putExtra("info", info));
        // showCalling during a ring starts CallInActivity from the application, with CALL_INFO
        // holding the same call id 9001.
        app.sendBroadcast(new Intent("showCalling"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(CallInActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("9001", ((ZHYJCallInfo) screen.getParcelableExtra("CALL_INFO")).getCallID());
    }
}
