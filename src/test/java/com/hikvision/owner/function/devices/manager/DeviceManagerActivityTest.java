/*
 * Tests the indoor-unit device manager screen against a StandInServer. LoggedIn.resident logs in,
 * and the seeded indoorUnits array is held so the tests can read it after each server call. The
 * helpers count rows, scroll to a row and fetch it, tap a bottom-dialog row by its text, and send
 * Enter to a search field. The tests cover paging of 22 units, including a failed load-more, then
 * search and delete. They also cover adding a scanned unit to a house, and renaming a unit through
 * ChangeNameActivity with the result passed back to the details screen.
 */
package com.hikvision.owner.function.devices.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.activity.DeviceQrcodeScanAct;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.add.AddDeviceActivity;
import com.hikvision.owner.function.devices.edit.EditDeviceActivity;
import com.hikvision.owner.function.devices.name.ChangeNameActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {
    private StandInServer server;
    private JsonArray units;
    private DeviceManagerActivity screen;
    private SwipeMenuRecyclerView list;

    @Before
    public void open() {
        server = Stand.start();
        LoggedIn.resident(server);
        // units is the server's own seed array, so additions change what the next list request
        // returns, and server-side deletes and renames show up in it.
        units = server.state().seed.getAsJsonArray("indoorUnits");
        // NavUtils (menu type 19) starts the screen with no extras.
        screen = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
        list = screen.findViewById(R.id.lv_device_manager);
    }

    private static int rows(SwipeMenuRecyclerView l) {
        // The list has no adapter before its first load, which counts as zero rows, so waits can
        // start right away.
        return l.getOriginAdapter() == null ? 0 : l.getOriginAdapter().getItemCount();
    }

    private static View row(SwipeMenuRecyclerView l, int pos) {
        // Scrolling and then idling lets the layout manager lay out that position.
        // findViewByPosition returns null for rows that are not laid out.
        l.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return l.getLayoutManager().findViewByPosition(pos);
    }

    private static String title(SwipeMenuRecyclerView l, int pos) {
        return ((TextView) row(l, pos).findViewById(R.id.tv_device_title)).getText().toString();
    }

    /** Taps the dialog row showing text (ListBottomDialog rows are plain TextViews). */
    private static void choose(String text) {
        // The cast needs every child of the content's first child to be a TextView. When no row
        // has the text, an AssertionError names the missing option.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup rows = (ViewGroup) root.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        throw new AssertionError("no row " + text);
    }

    /** Enter in the focused search field (Robolectric keeps the activity's focus in its shadow). */
    private void enter(EditText field) {
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void listLoadMoreSearchDeleteAndRefresh() throws Exception {
        // Copies the unit at index 1 with ids iu3 to iu22, which gives 22 units. That is more than
        // the first page of 20 rows holds.
        for (int i = 3; i <= 22; i++) {
            JsonObject u = units.get(1).getAsJsonObject().deepCopy();
            u.addProperty("devId", "iu" + i);
            u.addProperty("devName", "书房室内机" + i);
            units.add(u);
        }
        SwipeRefreshLayout refresh = screen.findViewById(R.id.sr_device_manager);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, because setRefreshing(true) does not invoke it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The first page holds 20 rows, and the spinner must have stopped.
        Stand.await(() -> rows(list) == 20 && !refresh.isRefreshing());
        assertEquals("室内机", ((TextView) row(list, 0).findViewById(R.id.tv_device_info_1)).getText().toString());
        // A load-more that fails (server unreachable) lets the next one fetch the same page.
        ApiConfig.setBaseUrl("http://127.0.0.1:1/");
        list.smoothScrollToPosition(20);
        // Sixty idles of 16 ms, about one second in total, let the smooth scroll reach the end and
        // trigger load-more.
        for (int i = 0; i < 60; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Stand.await(() -> ShadowToast.getLatestToast() != null);
        // The failed load-more shows a toast and keeps 20 rows.
        assertEquals(20, rows(list));
        ApiConfig.setBaseUrl(server.baseUrl());
        // Scrolling back to row 0 first lets the next smooth scroll reach the end again and fire a
        // fresh load-more for the same page, which brings 22 rows.
        row(list, 0);
        list.smoothScrollToPosition(20);
        for (int i = 0; i < 60; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Stand.await(() -> rows(list) == 22);

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("客厅#");
        // Text containing # is refused whole, so the field stays empty.
        assertEquals("", search.getText().toString());
        search.setText("客厅");
        // Enter runs the search, which matches one unit only.
        enter(search);
        Stand.await(() -> rows(list) == 1);
        assertEquals("客厅室内机", title(list, 0));

        // Tapping the row opens the bottom dialog. Choosing delete opens a confirm dialog whose
        // yes button comes from commonlib's resources.
        row(list, 0).performClick();
        choose("删除设备");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.hikvision.commonlib.R.id.tv_dialog_yes).performClick();
        // Deleting the only result shows the empty view, and the server is left with 21 of the 22
        // units.
        Stand.await(() -> screen.findViewById(R.id.rl_device_empty).getVisibility() == View.VISIBLE);
        assertEquals(21, units.size());
        assertEquals("删除设备成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanAddsAUnitToAHouseAndTheListRefreshes() {
        // Two units are seeded.
        Stand.await(() -> rows(list) == 2);
        // Camera permission is granted before the toolbar tap, and that tap starts the scanner for
        // a result.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.toolbar_right).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        DeviceQrcodeScanAct.text = "site\nK20000003\nQWERTY\nIU-200";
        DeviceQrcodeScanAct scanner = Robolectric.buildActivity(DeviceQrcodeScanAct.class, scan.intent).setup().get();
        shadowOf(screen).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The scan result makes the screen start AddDeviceActivity. Its serial field gets the
        // second scanned line, K20000003.
        Intent next = shadowOf(screen).getNextStartedActivity();
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, next).setup().get();
        TextView house = add.findViewById(R.id.tv_house_choice);
        // The house field fills in once the houses arrive. Choosing the same house in the dialog
        // keeps 1栋1单元101.
        Stand.await(() -> "1栋1单元101".equals(house.getText().toString()));
        assertEquals("K20000003", ((EditText) add.findViewById(R.id.et_device_model)).getText().toString());
        add.findViewById(R.id.rl_choice_house).performClick();
        choose("1栋1单元101");
        ((EditText) add.findViewById(R.id.et_name)).setText("阳台室内机");
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.submit).performClick();
        // Submitting adds the unit with room r1-1-101, finishes AddDeviceActivity and refreshes
        // the list to three rows.
        Stand.await(() -> rows(list) == 3);
        assertEquals("阳台室内机", units.get(2).getAsJsonObject().get("devName").getAsString());
        assertEquals("r1-1-101", units.get(2).getAsJsonObject().get("roomId").getAsString());
        assertEquals(true, add.isFinishing());

        // A second AddDeviceActivity built from the same intent submits the same serial and is
        // refused with a toast.
        AddDeviceActivity again = Robolectric.buildActivity(AddDeviceActivity.class, next).setup().get();
        Stand.await(() -> "1栋1单元101".equals(((TextView) again.findViewById(R.id.tv_house_choice)).getText().toString()));
        again.findViewById(R.id.submit).performClick();
        Stand.await(() -> "设备已被添加".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailsAndRename() {
        Stand.await(() -> rows(list) == 2);
        row(list, 1).performClick();
        choose("编辑设备");
        // Editing starts EditDeviceActivity for a result. It shows the name, the serial and the
        // house joined with dashes.
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        EditDeviceActivity details = Robolectric.buildActivity(EditDeviceActivity.class, edit).setup().get();
        TextView name = details.findViewById(R.id.tv_name);
        Stand.await(() -> "卧室室内机".equals(name.getText().toString()));
        assertEquals("K10000002", ((TextView) details.findViewById(R.id.tv_device_serial)).getText().toString());
        assertEquals("1栋-1单元-101", ((TextView) details.findViewById(R.id.tv_house_choice)).getText().toString());

        details.findViewById(R.id.rl_device_name).performClick();
        ShadowActivity.IntentForResult rename = shadowOf(details).getNextStartedActivityForResult();
        ChangeNameActivity change = Robolectric.buildActivity(ChangeNameActivity.class, rename.intent).setup().get();
        ((EditText) change.findViewById(R.id.et_name)).setText("主卧室内机");
        // Saving finishes ChangeNameActivity. Its result code, with no data, is passed back to the
        // details screen, which then shows the new name.
        change.findViewById(R.id.toolbar_right_tv).performClick();
        Stand.await(change::isFinishing);
        shadowOf(details).receiveResult(rename.intent, shadowOf(change).getResultCode(), null);
        Stand.await(() -> "主卧室内机".equals(name.getText().toString()));
        assertEquals("主卧室内机", units.get(1).getAsJsonObject().get("devName").getAsString());
        // After the rename, the details screen has set RESULT_OK as its own result.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(details).getResultCode());
    }
}
