/*
 * Robolectric tests for the services screen reached from the home grid: which services sit on the
 * home list and which in "more", editing that split and then saving or cancelling it, the screen
 * each service type opens, and the certification gate. setUp starts a server, signs a resident in,
 * stores a login id and grants storage and location permissions before MainActivity is built.
 * openFromHome waits until the home data is stored in AppPrefs and PrefsStore, then opens
 * FunctionListActivity from the home grid's last item. withNoStoredConfigTheListsStayEmpty shows
 * that, with nothing stored, the activity only toasts an error. item() forces a layout so that
 * view holders exist before rows are looked up.
 */
package com.hikvision.owner.function.functionlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.function.main.MainActivity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FunctionListActivityTest {
    private StandInServer server;
    private Application app;
    private MainActivity main;
    /**
     * Kept in a field so everyServiceOpensItsScreen can still tap the home grid after openFromHome
     * returns.
     */
    private RecyclerView grid;

    @Before
    public void setUp() {
        server = Stand.start();
        app = RuntimeEnvironment.getApplication();
        LoggedIn.resident(server);
        PrefsStore.setLoginId(app, "13800000000");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The home page loads the community's services; its last grid item opens the services list. */
    private FunctionListActivity openFromHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = main.findViewById(R.id.rv_function_list);
        // The grid shows eight items here, so index 7 is its last one, the entry that opens the
        // services list.
        Stand.await(() -> grid.getAdapter().getItemCount() == 8 && AppPrefs.getFunctionList("c1") != null
                && PrefsStore.getPhoneNum(app) != null && !PrefsStore.getPhoneNum(app).isEmpty());
        item(grid, 7).findViewById(R.id.iv_function_icon).performClick();
        // The list activity is built from the exact intent MainActivity started, so any extras the
        // home grid passes reach it.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(FunctionListActivity.class, next).setup().get();
    }

    /**
     * Robolectric does not lay out a RecyclerView on its own. The helper idles 100 ms so posted
     * adapter updates run, then measures and lays out at exactly 1080x4000 so holders are bound.
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, and
     * .itemView then throws.
     */
    public static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads every row's title by adapter index; each item() call lays the list out again.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            out.add(((TextView) item(list, i).findViewById(R.id.tv_function_title)).getText().toString());
        return out;
    }

    @Test
    public void editMovesServicesBetweenHomeAndMoreAndSavesOrDiscards() {
        FunctionListActivity list = openFromHome();
        RecyclerView normal = list.findViewById(R.id.nomal_list), more = list.findViewById(R.id.more_list);
        assertEquals(Arrays.asList("我的房屋", "住户审核", "蓝牙开门", "密码开门", "视频监控", "访客邀请", "呼叫电梯"), titles(normal));
        // At the start there are seven services on the home list and ten in more.
        assertEquals(10, more.getAdapter().getItemCount());

        list.findViewById(R.id.edit).performClick();
        assertEquals("我的应用编辑", ((TextView) list.findViewById(R.id.title)).getText().toString());
        // With seven already on home, adding from more is refused: a toast is shown and the home
        // count stays at seven.
        int toasts = ShadowToast.shownToastCount();
        item(more, 0).findViewById(R.id.add_img).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(7, normal.getAdapter().getItemCount());
        // Deleting home row 0 (type 0, shown below as ending up in more) frees a slot for more's
        // first item. onItemMove(0, 1) then swaps the first two home rows.
        item(normal, 0).findViewById(R.id.del_img).performClick();
        item(more, 0).findViewById(R.id.add_img).performClick();
        ((FunctionEditAdapter) normal.getAdapter()).onItemMove(0, 1);
        // The second tap on edit leaves edit mode and saves. Home ids become 2, 1, 3–6 with type 7
        // appended, and the removed type 0 goes to the end of the more codes.
        list.findViewById(R.id.edit).performClick();
        assertEquals(Arrays.asList(2, 1, 3, 4, 5, 6, 7), AppPrefs.getFunctionList("c1").getIds());
        assertEquals(Arrays.asList(8, 10, 11, 12, 13, 15, 17, 18, 19, 0), AppPrefs.getFunctionList("c1").getCodes());

        // This edit deletes a row and then cancels. The titles come back to the saved order and
        // the stored ids stay unchanged.
        list.findViewById(R.id.edit).performClick();
        item(normal, 0).findViewById(R.id.del_img).performClick();
        list.findViewById(R.id.cancel).performClick();
        assertEquals(Arrays.asList("蓝牙开门", "住户审核", "密码开门", "视频监控", "访客邀请", "呼叫电梯", "社区公告"), titles(normal));
        assertEquals(Arrays.asList(2, 1, 3, 4, 5, 6, 7), AppPrefs.getFunctionList("c1").getIds());
    }

    @Test
    public void withNoStoredConfigTheListsStayEmpty() {
        // Built without going through home, so no function list is stored for the community.
        // Entering and leaving edit mode must still leave both lists empty.
        FunctionListActivity list = Robolectric.buildActivity(FunctionListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据异常，请刷新首页数据后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.nomal_list)).getAdapter().getItemCount());
        list.findViewById(R.id.edit).performClick();
        list.findViewById(R.id.edit).performClick();
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.more_list)).getAdapter().getItemCount());
    }

    /**
     * Returns the short class name of the next activity started from the application, or null if
     * none was started; it also consumes that intent.
     */
    private String next() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Each service type opens its screen with its extras: from the home grid and the services list. */
    @Test
    public void everyServiceOpensItsScreen() {
        JsonArray all = new JsonArray();
        for (int t = 0; t < 20; t++) all.add(String.valueOf(t));
        // Setting the seed's "types" to 0–19 for community c1 makes every service type appear, in
        // type order: the first seven on home and the rest in more.
        server.state().seed.getAsJsonObject("appServices").getAsJsonObject("c1").add("types", all);
        FunctionListActivity list = openFromHome();
        // The lift entry only carries "roomid" once the rooms have loaded. The loop therefore
        // clears earlier intents and taps again until one has it, so later taps work on loaded
        // data.
        Stand.await(() -> {
            shadowOf(app).clearNextStartedActivities();
            item(grid, 6).findViewById(R.id.iv_function_icon).performClick();
            Intent lift = shadowOf(app).getNextStartedActivity();
            return lift != null && lift.hasExtra("roomid");
        });

        // Expected short class name per type index; null means no activity should be started for
        // that type.
        String[] screens = {"HouseActivity", "TenementcheckActivity", null, "PwdOpenDoorActivity", "VideoListActivity", "VisitActivity",
                "SelectRoomAct", "MessageCenterActivity", "MessageCenterActivity", null, "PayListActivity", null, "RepairActivity",
                "LockActivity", "PhoneRealNameActivity", "OpendoorActivity", null, "FaceEntryActivity", "PeopleListActivity", "DeviceManagerActivity"};
        RecyclerView normal = list.findViewById(R.id.nomal_list), more = list.findViewById(R.id.more_list);
        for (int t = 0; t < 20; t++) {
            if (t == 2) continue;
            // Types 0–6 are rows on the home list; type t ≥ 7 is row t-7 of more.
            item(t < 7 ? normal : more, t < 7 ? t : t - 7).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (t == 7 || t == 8) {
                // Types 7 and 8 open the same screen and differ only by MESSAGETYPE (1 or 0). peek
                // leaves the intent in place for next() to check.
                Intent msg = shadowOf(app).peekNextStartedActivity();
                assertEquals(t == 7 ? 1 : 0, msg.getIntExtra("MESSAGETYPE", -1));
            } else if (t == 17) {
                assertTrue((shadowOf(app).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            } else if (t == 9 || t == 16) {
                assertEquals(list.getString(R.string.no_service), ShadowToast.getTextOfLatestToast());
            } else if (t == 11) {
                // Type 11 opens a dialog. Tapping its first row starts a dial intent, and taking
                // that intent here is what lets next() return null as screens[11] expects.
                ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
                ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
                Intent dial = shadowOf(app).getNextStartedActivity();
                assertEquals(Intent.ACTION_DIAL, dial.getAction());
                assertEquals("tel:057188880000", dial.getDataString());
            }
            assertEquals("type " + t, screens[t], next());
        }
    }

    @Test
    public void anUncertifiedResidentIsSentToCertification() {
        // With u1 marked uncertified, tapping a service shows the certification toast and opens
        // PhoneRealNameActivity in place of the service's own screen.
        server.state().userById("u1").addProperty("isCertification", 0);
        FunctionListActivity list = openFromHome();
        shadowOf(app).clearNextStartedActivities();
        item(list.findViewById(R.id.nomal_list), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getString(R.string.go_to_certification), ShadowToast.getTextOfLatestToast());
        assertEquals("PhoneRealNameActivity", next());
    }
}
