/*
 * Walks two ways a lock gets added. In the first, a code is scanned from the lock home, then the
 * lock is named, a room is picked and the user is confirmed on the lock through
 * VerificationActivity. In the second, the server reports the lock offline, so it goes through the
 * Wi-Fi setup chain from NewDeviceInfoActivity to ConnectResultActivity before the add completes.
 * next() builds each screen from the intent its predecessor started and checks that the class is
 * the expected one. LockRoutes.openedOnSite and joinedNetwork change the StandInServer state
 * partway through to mark what happened at the device. Toasts and new doorLocks entries show the
 * result of each stage.
 */
package com.hikvision.owner.function.lock.device.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.zxing.activity.DeviceQrcodeScanAct;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.ap.ApInfoActivity;
import com.hikvision.owner.function.devices.connect.DeviceConnectActivity;
import com.hikvision.owner.function.devices.info.DeviceRetryInfoActivity;
import com.hikvision.owner.function.devices.info.NewDeviceInfoActivity;
import com.hikvision.owner.function.devices.init.DeviceInitActivity;
import com.hikvision.owner.function.devices.reset.DeviceResetActivity;
import com.hikvision.owner.function.devices.reset.DeviceStartUpActivity;
import com.hikvision.owner.function.devices.result.ConnectResultActivity;
import com.hikvision.owner.function.devices.setting.DeviceSettingActivity;
import com.hikvision.owner.function.lock.LockActivity;
import com.hikvision.owner.function.lock.device.verification.VerificationActivity;
import com.hikvision.owner.function.visit.chooseroom.ChooseRoomAct;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.videogo.openapi.EZOpenSDK;

import java.time.Duration;
import java.util.Arrays;

import stubserver.LockRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the lock switcher, counts its rows and dismisses it again, so no dialog is left behind
     * and the count can be polled repeatedly.
     */
    private static int switcherRows(LockActivity home) {
        home.findViewById(R.id.rl_device_status).performClick();
        idle();
        // The content view is taken before dismiss so its rows can still be counted afterwards.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ShadowDialog.getLatestDialog().dismiss();
        return ((ViewGroup) root.getChildAt(0)).getChildCount();
    }

    @Test
    public void scanNameRoomThenLocalVerificationAddsTheLock() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        LockActivity home = Robolectric.buildActivity(LockActivity.class).setup().get();
        Stand.await(() -> ((TextView) home.findViewById(R.id.tv_device_name)).getText().length() > 0);
        home.findViewById(R.id.toolbar_right).performClick();
        // The menu uses the same dialog layout as the switcher; row 0 starts adding a device.
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        menu.getChildAt(0).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        // The static text sets what the scanner returns: four lines split by newlines, the second
        // being the serial that must appear in the model field.
        DeviceQrcodeScanAct.text = "site\nL20000003\nLOCK03\nDL-3";
        DeviceQrcodeScanAct scanner = Robolectric.buildActivity(DeviceQrcodeScanAct.class, scan.intent).setup().get();
        // Handing the scanner's result code and intent to the home is what makes it start
        // AddDeviceActivity.
        shadowOf(home).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("L20000003", ((EditText) add.findViewById(R.id.et_device_model)).getText().toString());

        add.findViewById(R.id.submit).performClick();
        idle();
        // Submitting before a room is chosen is refused with a toast.
        assertEquals("请先选择房屋!", ShadowToast.getTextOfLatestToast());
        idle();
        add.findViewById(R.id.rl_house_choice).performClick();
        ChooseRoomAct rooms = Robolectric.buildActivity(ChooseRoomAct.class, shadowOf(add).getNextStartedActivity()).setup().get();
        ListView roomList = rooms.findViewById(R.id.listView);
        // The logged-in resident has exactly one room to choose.
        Stand.await(() -> roomList.getAdapter().getCount() == 1);
        roomList.performItemClick(null, 0, 0);
        // The room label reads building-unit-room, joined by dashes.
        assertEquals("1栋-1单元-101", ((TextView) add.findViewById(R.id.tv_house_choice)).getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("阳台门锁");
        idle();
        add.findViewById(R.id.submit).performClick();
        // The add screen finishes and starts verification instead of adding the lock at once.
        Stand.await(add::isFinishing);
        Intent verifyIntent = shadowOf(add).getNextStartedActivity();
        // The room id, not its label, goes to verification as DEVICE_HOUSE.
        assertEquals("r1-1-101", verifyIntent.getStringExtra("DEVICE_HOUSE"));

        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, verifyIntent).setup().get();
        assertEquals("请在120s内用主用户的指纹、密码或卡开锁，以验证身份", ((TextView) verify.findViewById(R.id.tv_lock_open_tip)).getText().toString());
        // The timeout panel is hidden while the 120 s window is running.
        assertEquals(View.GONE, verify.findViewById(R.id.ll_time_out).getVisibility());
        verify.findViewById(R.id.bt_verification).performClick();
        // Before the lock is opened on site, the check fails with a toast and the screen stays.
        Stand.await(() -> "请先在门锁上验证主用户身份".equals(ShadowToast.getTextOfLatestToast()));
        // Marks serial L20000003 as opened on site in the server state, after which the same
        // button succeeds.
        LockRoutes.openedOnSite(server.state(), "L20000003");
        idle();
        verify.findViewById(R.id.bt_verification).performClick();
        Stand.await(verify::isFinishing);
        assertEquals("添加设备成功!", ShadowToast.getTextOfLatestToast());
        JsonArray locks = server.state().seed.getAsJsonArray("doorLocks");
        // The new lock is the third entry in doorLocks, after the two seeded ones.
        assertEquals("阳台门锁", locks.get(2).getAsJsonObject().get("deviceName").getAsString());
        // The lock home reloads: its switcher lists three locks (and a cancel row).
        Stand.await(() -> switcherRows(home) == 4);
    }

    /** Starts the screen that the given one started last, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing the component's class name stops the chain at the first step that went to the
        // wrong screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A lock the server reports as offline goes through Wi-Fi setup and is added once it joins the
     * network.
     */
    @Test
    public void anOfflineLockIsSetUpOnWiFiThenAdded() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        // Initialises the EZOpenSDK singleton whose wifiSsid is checked later through
        // getInstance().
        EZOpenSDK.initLib(RuntimeEnvironment.getApplication(), "app-key");
        // The add screen also starts from extras; TYPE_ID becomes the new lock's deviceName, as
        // the final assertion shows.
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, new Intent()
                .putExtra("SERIAL_NO", "L30000004").putExtra("VERIFY_CODE", "LOCK04").putExtra("TYPE_ID", "书房门锁")).setup().get();
        add.findViewById(R.id.rl_house_choice).performClick();
        ChooseRoomAct rooms = Robolectric.buildActivity(ChooseRoomAct.class, shadowOf(add).getNextStartedActivity()).setup().get();
        ListView roomList = rooms.findViewById(R.id.listView);
        Stand.await(() -> roomList.getAdapter().getCount() == 1);
        roomList.performItemClick(null, 0, 0);
        add.findViewById(R.id.submit).performClick();
        // Submitting a serial the server reports offline shows the offline toast and then opens
        // device info.
        Stand.await(() -> "设备不在线".equals(ShadowToast.getTextOfLatestToast()));

        NewDeviceInfoActivity info = next(add, NewDeviceInfoActivity.class);
        // The serial is shown with a label prefix.
        assertEquals("序列号：L30000004", ((TextView) info.findViewById(R.id.tv_device_serial)).getText().toString());
        info.findViewById(R.id.ll_device_status).performClick();
        idle();
        info.findViewById(R.id.bt_submit).performClick();
        DeviceRetryInfoActivity retry = next(info, DeviceRetryInfoActivity.class);
        retry.findViewById(R.id.ll_device_status).performClick();
        idle();
        retry.findViewById(R.id.bt_wifi).performClick();
        idle();
        // Clicking tv_dialog_no in the dialog that the Wi-Fi button opens continues into the setup
        // guide.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no).performClick();
        // step holds the current screen, so each guide screen is built from the intent of the one
        // before it.
        Activity step = retry;
        // Four guide screens in a fixed order, each moved on with bt_submit and an idle.
        for (Class<? extends Activity> guide : Arrays.asList(DeviceSettingActivity.class, DeviceResetActivity.class,
                DeviceStartUpActivity.class, DeviceInitActivity.class)) {
            step = next(step, guide);
            step.findViewById(R.id.bt_submit).performClick();
            idle();
        }
        DeviceConnectActivity connect = next(step, DeviceConnectActivity.class);
        ((EditText) connect.findViewById(R.id.et_net_name)).setText("Home-5G");
        ((EditText) connect.findViewById(R.id.et_pwd)).setText("pass1234");
        connect.findViewById(R.id.bt_submit).performClick();
        ApInfoActivity ap = next(connect, ApInfoActivity.class);
        // The access-point name is a fixed prefix followed by the serial.
        assertEquals("EZVIZ_L30000004", ((TextView) ap.findViewById(R.id.tv_wifi_name)).getText().toString());
        ap.findViewById(R.id.bt_submit).performClick();
        ConnectResultActivity result = next(ap, ConnectResultActivity.class);
        // The network name typed on the connect screen reached the SDK's wifiSsid field.
        assertEquals("Home-5G", EZOpenSDK.getInstance().wifiSsid);
        assertEquals("配网成功", ((TextView) result.findViewById(R.id.tv_connect_result)).getText().toString());

        // Marks L30000004 as on the network in the server state.
        LockRoutes.joinedNetwork(server.state(), "L30000004");
        // Moving the clock forward three seconds lets delayed work posted by the flow run, such as
        // a check against the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The first add screen, still open behind the chain, finishes once the lock is added.
        Stand.await(add::isFinishing);
        assertEquals("添加设备成功!", ShadowToast.getTextOfLatestToast());
        JsonArray locks = server.state().seed.getAsJsonArray("doorLocks");
        // The newest lock is the last doorLocks entry and takes its name from TYPE_ID.
        assertEquals("书房门锁", locks.get(locks.size() - 1).getAsJsonObject().get("deviceName").getAsString());
        // Idling past the 60 s config timeout keeps the success screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("配网成功", ((TextView) result.findViewById(R.id.tv_connect_result)).getText().toString());
        // The retry row staying GONE shows that the timeout did not switch the screen to failure.
        assertEquals(View.GONE, result.findViewById(R.id.ll_connect_retry).getVisibility());
    }
}
