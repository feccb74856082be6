/*
 * Tests DeviceManagerActivity, a WebView console, by calling its nativeHttp and pushController
 * methods with object literals, against a StandInServer. Setup logs in as u1, taps the only row in
 * CommunityListActivity and builds the console from the intent that tap starts. The console must
 * load the bundled index page. Replies reach the page as javascript: URLs loaded into the WebView,
 * and answer() collects them one at a time. The tests also check the server's consoleDevices seed
 * and drive SDCardActivity through EZOpenSDK's storage list.
 */
package com.hikvision.owner.function.devicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.zxing.activity.DeviceQrcodeScanAct;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.communitylist.CommunityListActivity;
import com.hikvision.owner.function.devicemanager.sd_card.SDCardActivity;
import com.hikvision.owner.support.Stand;
import com.hikvision.owner.widget.switchbtn.SwitchButton;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {
    StandInServer server;
    DeviceManagerActivity console;
    WebView page;

    @Before
    public void openConsole() {
        server = Stand.start();
        server.state().tokens.put("tk", "u1");
        Context c = RuntimeEnvironment.getApplication();
        PrefsStore.setToken(c, "tk");
        PrefsStore.setUserId(c, "u1");
        CommunityListActivity list = Robolectric.buildActivity(CommunityListActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        RecyclerView communities = list.findViewById(R.id.rv_device_list);
        Stand.await(() -> communities.getAdapter().getItemCount() == 1);
        // The measure and layout give position 0 a view holder. Without them,
        // findViewHolderForAdapterPosition returns null.
        communities.measure(0, 0);
        communities.layout(0, 0, 1080, 2000);
        communities.findViewHolderForAdapterPosition(0).itemView.performClick();
        console = Robolectric.buildActivity(DeviceManagerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        page = console.findViewById(R.id.webView);
        assertEquals("file:///android_asset/web/index.html", shadowOf(page).getLastLoadedUrl());
    }

    /** Waits for the page's next answer from the bridge. */
    String answer() {
        // A reply counts as arrived once the last loaded URL is a javascript: call.
        Stand.await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        String url = shadowOf(page).getLastLoadedUrl();
        // Loading about:blank replaces the last URL, so the next answer() waits for a new reply
        // instead of returning this one again.
        page.loadUrl("about:blank");
        return url;
    }

    JsonArray devices() {
        return server.state().seed.getAsJsonArray("consoleDevices");
    }

    @Test
    public void listScanAddAndDeleteDevices() {
        // Keys are unquoted and data is a JSON string. The reply to this paged list request must
        // contain serial D10001.
        console.nativeHttp("{type:'get',url:'/estate/device/query/list?communityId=c1&pageNo=1&pageSize=100',data:'{}'}");
        assertTrue(answer().contains("D10001"));
        // a GET with a body cannot be sent; it fails as a request, not as a crash
        console.nativeHttp("{type:'get',url:'/estate/device/query/list',data:'{\"communityId\":\"c1\"}'}");
        shadowOf(Looper.getMainLooper()).idle();

        // The QR controller starts the scanner for a result. The scanned text is put on the
        // scanner's static field before the scanner is built.
        console.pushController("{component:'qrCodeController'}");
        ShadowActivity.IntentForResult scan = shadowOf(console).getNextStartedActivityForResult();
        DeviceQrcodeScanAct.text = "ys7.com\nD30001\nXYZABC\nCS-C6N 2K";
        DeviceQrcodeScanAct scanner = Robolectric.buildActivity(DeviceQrcodeScanAct.class, scan.intent).setup().get();
        // The scanner's result is handed back to the console by hand. The console answers by
        // calling pushRouter with the second line as the serial, the first word of the last line
        // as deviceName, and the current community c1.
        shadowOf(console).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        String route = answer();
        assertTrue(route, route.startsWith("javascript:pushRouter(") && route.contains("\"deviceSerialNo\":\"D30001\"")
                && route.contains("\"deviceName\":\"CS-C6N\"") && route.contains("\"communityId\":\"c1\""));

        // Adding D30001 with a community grows consoleDevices from one entry to two.
        console.nativeHttp("{type:'post',url:'/estate/device/device/info',data:'{\"communityId\":\"c1\",\"deviceName\":\"CS-C6N\","
                + "\"deviceSerialNo\":\"D30001\",\"deviceVerifyCode\":\"XYZABC\"}'}");
        answer();
        assertEquals(2, devices().size());
        // Posting the same serial again without communityId is refused with the already-added
        // message.
        console.nativeHttp("{type:'post',url:'/estate/device/device/info',data:'{\"deviceSerialNo\":\"D30001\",\"deviceVerifyCode\":\"XYZABC\"}'}");
        assertTrue(answer().contains("设备已添加"));

        // Deleting dev1 leaves only the new D30001 device.
        console.nativeHttp("{type:'delete',url:'/estate/device/device/info?devId=dev1',data:'{}'}");
        answer();
        assertEquals(1, devices().size());
        assertEquals("D30001", devices().get(0).getAsJsonObject().get("deviceSerialNo").getAsString());
    }

    @Test
    public void sdCardRecordSwitchAndFormat() {
        // The serial from data becomes the deviceSerial extra on the SDCardActivity intent.
        console.pushController("{component:'SDCardController',data:{deviceSerial:'D10001'}}");
        Intent open = shadowOf(console).getNextStartedActivity();
        assertEquals("D10001", open.getStringExtra("deviceSerial"));
        // The SDK gets a token, and the first storage's status is set before each screen is built,
        // because the screen reads the storages while it starts up.
        EZOpenSDK.initLib(RuntimeEnvironment.getApplication(), "key");
        EZOpenSDK.getInstance().setAccessToken("ez");
        EZOpenSDK.getInstance().storages.get(0).status = 0;
        SDCardActivity sd = Robolectric.buildActivity(SDCardActivity.class, open).setup().get();
        SwitchButton allDay = sd.findViewById(R.id.switchBtn);
        // The all-day switch starts checked. Unchecking it must write 0 for D10001 into the
        // server's videoFulldayRecord.
        Stand.await(() -> allDay.isChecked());
        allDay.setChecked(false);
        Stand.await(() -> server.state().seed.getAsJsonObject("videoFulldayRecord").get("D10001").getAsInt() == 0);

        EZOpenSDK.getInstance().storages.get(0).status = 2;
        SDCardActivity unformatted = Robolectric.buildActivity(SDCardActivity.class, open).setup().get();
        ListView cards = unformatted.findViewById(R.id.SdListView);
        Stand.await(() -> cards.getAdapter().getCount() == 1);
        // The row view is taken from the ListView adapter directly, with no layout pass.
        View row = cards.getAdapter().getView(0, null, cards);
        assertEquals("未格式化", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        // Clicking l2 changes the storage status to 3 and hides R1.
        row.findViewById(R.id.l2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Stand.await(() -> EZOpenSDK.getInstance().storages.get(0).status == 3);
        assertFalse(unformatted.findViewById(R.id.R1).isShown());
    }
}
