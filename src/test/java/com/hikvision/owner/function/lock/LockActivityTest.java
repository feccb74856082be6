/*
 * Tests LockActivity as the lock home screen: switching between the two seeded locks, refreshing
 * the battery after the seed changes, the toolbar menu, the member and record screens it opens,
 * and deleting the shown lock through DeviceManagerActivity. open() runs before each test: it
 * starts a StandInServer, logs in through LoggedIn.resident and builds the home screen, then waits
 * until the first lock is shown. dialogRows and choose work on the latest bottom-list dialog,
 * whose content view's first child holds one TextView per row.
 */
package com.hikvision.owner.function.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.hikvision.owner.R;
import com.hikvision.owner.function.lock.device.manage.DeviceManagerActivity;
import com.hikvision.owner.function.lock.people.LockPeopleActivity;
import com.hikvision.owner.function.lock.record.LockRecordActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {
    private StandInServer server;
    private LockActivity home;

    @Before
    public void open() {
        server = Stand.start();
        LoggedIn.resident(server);
        // NavUtils (menu type 13) starts the lock home with no extras.
        home = Robolectric.buildActivity(LockActivity.class).setup().get();
        // The first lock's name with its code in brackets shows the load has finished, so every
        // test starts from that lock.
        Stand.await(() -> "入户门锁(DL-1)".equals(text(R.id.tv_device_name)));
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The rows of the latest bottom list dialog (plain TextViews). */
    static ViewGroup dialogRows() {
        // The rows' container is the first child of the dialog's content view; if the layout
        // differs, this cast throws.
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    static void choose(String text) {
        ViewGroup rows = dialogRows();
        // Rows are compared by exact text, and the first match is clicked.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(text)) {
                rows.getChildAt(i).performClick();
                // Idling runs the work posted by the click before the caller checks the screen.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        // A missing row fails the test instead of being skipped.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void statusBatterySwitchRefreshAndMenu() {
        // Status and battery come from the first seeded lock.
        assertEquals("在线", text(R.id.tv_device_status));
        assertEquals("80%", text(R.id.tv_electric_quantity_percent));
        home.findViewById(R.id.rl_device_status).performClick();
        choose("书房门锁");
        Stand.await(() -> "书房门锁(DL-2)".equals(text(R.id.tv_device_name)));
        // The second seeded lock is offline at 15%.
        assertEquals("离线", text(R.id.tv_device_status));
        assertEquals("15%", text(R.id.tv_electric_quantity_percent));

        // batteryLevel is a string in the seed; the screen shows it with a % appended.
        server.state().seed.getAsJsonArray("doorLocks").get(1).getAsJsonObject().addProperty("batteryLevel", "14");
        // 14% exists only on the server, so the refresh button must fetch again to show it.
        home.findViewById(R.id.tv_lock_refresh).performClick();
        Stand.await(() -> "14%".equals(text(R.id.tv_electric_quantity_percent)));

        home.findViewById(R.id.toolbar_right).performClick();
        ViewGroup menu = dialogRows();
        // The menu lists adding a device first and device management second; AddDeviceActivityTest
        // opens the add flow through index 0.
        assertEquals("添加设备", ((TextView) menu.getChildAt(0)).getText().toString());
        assertEquals("设备管理", ((TextView) menu.getChildAt(1)).getText().toString());
    }

    @Test
    public void membersAndOpenRecordsOfTheShownLock() {
        home.findViewById(R.id.rl_lock_people).performClick();
        // The member screen is built from the intent the row click started.
        LockPeopleActivity people = Robolectric.buildActivity(LockPeopleActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView members = people.findViewById(R.id.lv_lock_people);
        Stand.await(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        // Row 0 is built straight from the adapter, so the check does not depend on the ListView
        // laying out its children.
        View first = members.getAdapter().getView(0, null, members);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_lock_people_name)).getText().toString());
        // In the seed, the first member's grid has two items.
        assertEquals(2, ((GridView) first.findViewById(R.id.gv_lock_people)).getAdapter().getCount());

        home.findViewById(R.id.rl_lock_recode).performClick();
        LockRecordActivity records = Robolectric.buildActivity(LockRecordActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = records.findViewById(R.id.lv_lock_record);
        Stand.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_open_door_name)).getText().toString());
        // The second record was opened with a card, shown by its type label.
        assertEquals("卡", ((TextView) row.findViewById(R.id.tv_open_door_type)).getText().toString());
    }

    @Test
    public void manageDeletesTheShownLockAndHomeStartsOver() {
        home.findViewById(R.id.rl_device_status).performClick();
        // The second lock is chosen first, so the deletion removes the lock on screen and the home
        // has to fall back.
        choose("书房门锁");
        Stand.await(() -> "书房门锁(DL-2)".equals(text(R.id.tv_device_name)));
        home.findViewById(R.id.toolbar_right).performClick();
        choose("设备管理");
        ShadowActivity.IntentForResult manage = shadowOf(home).getNextStartedActivityForResult();
        // Management is started for a result with REQUEST_DEVICE_MANAGE, and that result is how
        // the home learns of the deletion.
        assertEquals(LockActivity.REQUEST_DEVICE_MANAGE, manage.requestCode);
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class, manage.intent).setup().get();
        ListView list = manager.findViewById(R.id.lv_lock_device);
        assertEquals(2, list.getAdapter().getCount());
        // List position 1 is the second lock, the one on screen.
        list.performItemClick(null, 1, 1);
        // Clicking tv_dialog_no in the confirm dialog is what lets the deletion go ahead.
        ShadowDialog.getLatestDialog().findViewById(com.hikvision.commonlib.R.id.tv_dialog_no).performClick();
        JsonArray locks = server.state().seed.getAsJsonArray("doorLocks");
        Stand.await(() -> list.getAdapter().getCount() == 1);
        // The seed's doorLocks array shrinks from two entries to one.
        assertEquals(1, locks.size());
        manager.finish();
        // Robolectric does not deliver results itself, so the manager's result code is handed to
        // the home by hand, with null data.
        shadowOf(home).receiveResult(manage.intent, shadowOf(manager).getResultCode(), null);
        // With its shown lock gone, the home falls back to the remaining first lock.
        Stand.await(() -> "入户门锁(DL-1)".equals(text(R.id.tv_device_name)));
    }
}
