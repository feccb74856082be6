/*
 * Tests the door-opening screen: filtering the door list by type or by building and unit through
 * drop-down ListViews, and dismissing the notice bar. It also covers opening a door remotely, a
 * refused open, and the order of doors on the next visit. open() waits for the list's first load,
 * row() forces a layout so rows exist as child views, and pick() clicks a menu entry by position.
 * Opening is checked through the callUnlocks array on the server and through the adapter's
 * selected item.
 */
package com.hikvision.owner.function.opendoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.function.opendoor.adapter.OpenDoorAdapter;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OpendoorActivityTest {
    private StandInServer server;

    /**
     * Each test starts a fresh server and logs in as the resident.
     */
    @Before
    public void logIn() {
        server = Stand.start();
        LoggedIn.resident(server);
    }

    private OpendoorActivity open() {
        OpendoorActivity a = Robolectric.buildActivity(OpendoorActivity.class).setup().get();
        // The list loads asynchronously; waiting for a first item means the first load has arrived
        // before a test counts or clicks rows.
        Stand.await(() -> list(a).getAdapter().getItemCount() > 0);
        return a;
    }

    private static RecyclerView list(OpendoorActivity a) {
        return a.findViewById(R.id.open_door_list);
    }

    private static String row(OpendoorActivity a, int i, int id) {
        RecyclerView l = list(a);
        // Measured with an unspecified spec and laid out 1080 wide and 10000 tall so each row gets
        // a child view; with no scroll, getChildAt(i) then is row i.
        l.measure(0, 0);
        l.layout(0, 0, 1080, 10000);
        return ((TextView) l.getChildAt(i).findViewById(id)).getText().toString();
    }

    private static void pick(OpendoorActivity a, int listId, int pos) {
        ListView lv = a.findViewById(listId);
        // Runs the item click listener for that position with no view and the position as id.
        lv.performItemClick(null, pos, pos);
    }

    @Test
    public void filtersDoorsByGateAndBuildingUnit_andDismissesNotice() {
        OpendoorActivity a = open();
        // Six doors are listed before any filter.
        assertEquals(6, list(a).getAdapter().getItemCount());

        a.findViewById(R.id.ll_select_type).performClick();
        // Type entry 1 narrows the list to two doors and sets the label; entry 2 later opens the
        // building list and then the unit list.
        pick(a, R.id.lv_select_menu, 1);
        Stand.await(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("大门", ((TextView) a.findViewById(R.id.tv_selected_type)).getText().toString());

        a.findViewById(R.id.ll_select_type).performClick();
        pick(a, R.id.lv_select_menu, 2);
        Stand.await(() -> a.findViewById(R.id.lv_select_menu1).getVisibility() == View.VISIBLE);
        pick(a, R.id.lv_select_menu1, 0);
        Stand.await(() -> a.findViewById(R.id.lv_select_menu2).getVisibility() == View.VISIBLE);
        // Unit entry 2 of building entry 0 leaves one door, and both the filter label and the row
        // name show that building and unit.
        pick(a, R.id.lv_select_menu2, 2);
        Stand.await(() -> list(a).getAdapter().getItemCount() == 1);
        assertEquals("1栋2单元", ((TextView) a.findViewById(R.id.tv_selected_type)).getText().toString());
        assertEquals("1栋2单元门", row(a, 0, R.id.open_door_name));

        // Closing the notice hides the bar and stores false for the notice flag in AppPrefs.
        a.findViewById(R.id.iv_notify_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.rl_notice).getVisibility());
        assertFalse(AppPrefs.isOpenDoorNotifyTag());
    }

    @Test
    public void opensDoorRemotely_andPutsItFirstNextTime() {
        OpendoorActivity a = open();
        // Called only to lay the list out, so child 2 exists before its open button is clicked.
        row(a, 2, R.id.open_door_name);
        list(a).getChildAt(2).findViewById(R.id.open_door_btn).performClick();
        JsonArray sent = server.state().seed.getAsJsonArray("callUnlocks");
        // The server appends each unlock command it receives to callUnlocks; exactly one is
        // expected, for device D101 with cmd open.
        Stand.await(() -> sent.size() == 1);
        JsonObject cmd = sent.get(0).getAsJsonObject();
        assertEquals("D101", cmd.get("deviceSerial").getAsString());
        assertEquals("open", cmd.get("cmd").getAsString());
        OpenDoorAdapter adapter = (OpenDoorAdapter) list(a).getAdapter();
        // opendoorStatus 1 on the adapter's selected item marks success; after laying out again,
        // row 2's image background must come from img_menkai.
        Stand.await(() -> adapter.getSelectedItem().opendoorStatus == 1);
        row(a, 0, R.id.open_door_name);
        View img = list(a).getChildAt(2).findViewById(R.id.open_door_img);
        assertEquals(R.drawable.img_menkai, shadowOf(img.getBackground()).getCreatedFromResId());

        // A second screen built afterwards must list 1栋1单元门 first, with its commonly-used marker
        // visible.
        OpendoorActivity again = open();
        assertEquals("1栋1单元门", row(again, 0, R.id.open_door_name));
        assertEquals(View.VISIBLE, list(again).getChildAt(0).findViewById(R.id.iv_commonly_used).getVisibility());
    }

    @Test
    public void refusedOpenShowsFailure() {
        OpendoorActivity a = open();
        // The first door is removed on the server after the list has loaded, so opening it from
        // the old row must end with status 0 and no unlock recorded.
        server.state().seed.getAsJsonArray("doors").remove(0);
        row(a, 0, R.id.open_door_name);
        list(a).getChildAt(0).findViewById(R.id.open_door_btn).performClick();
        OpenDoorAdapter adapter = (OpenDoorAdapter) list(a).getAdapter();
        Stand.await(() -> adapter.getSelectedItem().opendoorStatus == 0);
        assertTrue(server.state().seed.getAsJsonArray("callUnlocks").size() == 0);
    }

    @Test
    public void pickingBuildingsAgainShowsBuildingsAddedMeanwhile() {
        OpendoorActivity a = open();
        a.findViewById(R.id.ll_select_type).performClick();
        pick(a, R.id.lv_select_menu, 2);
        ListView buildings = a.findViewById(R.id.lv_select_menu1);
        Stand.await(() -> buildings.getVisibility() == View.VISIBLE);
        // Two buildings without units are added to the first community on the server while the
        // building menu is open.
        JsonArray seeded = server.state().seed.getAsJsonArray("communities").get(0).getAsJsonObject().getAsJsonArray("buildings");
        for (String n : new String[]{"3", "4"}) {
            JsonObject b = new JsonObject();
            b.addProperty("buildingId", "b" + n);
            b.addProperty("buildingName", n + "栋");
            b.add("units", new JsonArray());
            seeded.add(b);
        }
        // Picking entry 2 again loads the buildings anew, so the menu counts 4; after idling lays
        // it out, its last row, position 3, reads 4栋.
        pick(a, R.id.lv_select_menu, 2);
        Stand.await(() -> buildings.getAdapter().getCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, buildings.getLastVisiblePosition());
        assertEquals("4栋", ((TextView) buildings.getChildAt(3).findViewById(R.id.tv_menu_status)).getText().toString());
    }
}
