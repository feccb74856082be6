package com.hikvision.owner.function.lock.device.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import com.hikvision.owner.function.lock.LockActivity;
import com.hikvision.owner.function.lock.device.verification.VerificationActivity;
import com.hikvision.owner.function.visit.chooseroom.ChooseRoomAct;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.LockRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int switcherRows(LockActivity home) {
        home.findViewById(R.id.rl_device_status).performClick();
        idle();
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
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        menu.getChildAt(0).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        DeviceQrcodeScanAct.text = "site\nL20000003\nLOCK03\nDL-3";
        DeviceQrcodeScanAct scanner = Robolectric.buildActivity(DeviceQrcodeScanAct.class, scan.intent).setup().get();
        shadowOf(home).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("L20000003", ((EditText) add.findViewById(R.id.et_device_model)).getText().toString());

        add.findViewById(R.id.submit).performClick();
        idle();
        assertEquals("请先选择房屋!", ShadowToast.getTextOfLatestToast());
        idle();
        add.findViewById(R.id.rl_house_choice).performClick();
        ChooseRoomAct rooms = Robolectric.buildActivity(ChooseRoomAct.class, shadowOf(add).getNextStartedActivity()).setup().get();
        ListView roomList = rooms.findViewById(R.id.listView);
        Stand.await(() -> roomList.getAdapter().getCount() == 1);
        roomList.performItemClick(null, 0, 0);
        assertEquals("1栋-1单元-101", ((TextView) add.findViewById(R.id.tv_house_choice)).getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("阳台门锁");
        idle();
        add.findViewById(R.id.submit).performClick();
        Stand.await(add::isFinishing);
        Intent verifyIntent = shadowOf(add).getNextStartedActivity();
        assertEquals("r1-1-101", verifyIntent.getStringExtra("DEVICE_HOUSE"));

        VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, verifyIntent).setup().get();
        assertEquals("请在120s内用主用户的指纹、密码或卡开锁，以验证身份", ((TextView) verify.findViewById(R.id.tv_lock_open_tip)).getText().toString());
        assertEquals(View.GONE, verify.findViewById(R.id.ll_time_out).getVisibility());
        verify.findViewById(R.id.bt_verification).performClick();
        Stand.await(() -> "请先在门锁上验证主用户身份".equals(ShadowToast.getTextOfLatestToast()));
        LockRoutes.openedOnSite(server.state(), "L20000003");
        idle();
        verify.findViewById(R.id.bt_verification).performClick();
        Stand.await(verify::isFinishing);
        assertEquals("添加设备成功!", ShadowToast.getTextOfLatestToast());
        JsonArray locks = server.state().seed.getAsJsonArray("doorLocks");
        assertEquals("阳台门锁", locks.get(2).getAsJsonObject().get("deviceName").getAsString());
        // The lock home reloads: its switcher lists three locks (and a cancel row).
        Stand.await(() -> switcherRows(home) == 4);
    }
}
