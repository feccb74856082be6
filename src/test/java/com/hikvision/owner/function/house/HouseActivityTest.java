/*
 * Robolectric tests for the house screens: the room list with audit labels and refresh, adding a
 * room by browsing or by search, lease-end validation, delete mode, reviewing rejected and
 * approved rooms, and lease renewal. Each test calls certified() before building any activity.
 * Tests change data by editing the "rooms" array of user "u1" in the server state, built with
 * room(), then call pause().resume() on the list to make it load again. Screens are chained by
 * building each activity from the intent the previous one started and by returning results with
 * receiveResult.
 */
package com.hikvision.owner.function.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.choicehouse.HouseChoiceActivity;
import com.hikvision.owner.function.addpeople.search.SearchHouseActivity;
import com.hikvision.owner.function.house.add.AddHouseActivity;
import com.hikvision.owner.function.house.list.HouseActivity;
import com.hikvision.owner.function.house.rule.HouseCallRuleActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HouseActivityTest {

    /** Signed in as login leaves it, certified by ID card. */
    static StandInServer certified() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        PrefsStore.setLoginId(BaseApp.getApplication(), "13800000000");
        // The certification flag is stored against the same number set as the login id just above,
        // so the two values must match.
        AppPrefs.setIdentityCertification(1, "13800000000");
        return server;
    }

    @Test
    public void listShowsRoomsWithAuditStateAndRefreshes() {
        StandInServer server = certified();
        ActivityController<HouseActivity> c = Robolectric.buildActivity(HouseActivity.class).setup();
        HouseActivity list = c.get();
        TextView count = list.findViewById(R.id.tv_house_num);
        // The header shows the room count in parentheses; waiting for (1) means the seeded room
        // has loaded.
        Stand.await(() -> "全部房屋 (1)".equals(count.getText().toString()));
        RecyclerView rows = list.findViewById(R.id.house_list);
        assertEquals("审核通过", ((TextView) rows.getChildAt(0).findViewById(R.id.house_check_tv)).getText().toString());
        assertEquals("1栋1单元101", ((TextView) rows.getChildAt(0).findViewById(R.id.house_address)).getText().toString());

        // Audit state 3 must show the rejected label once the list reloads.
        server.state().userById("u1").getAsJsonArray("rooms").add(room("r1-1-102", "family", "o2", 3));
        c.pause().resume();
        Stand.await(() -> "全部房屋 (2)".equals(count.getText().toString()));
        // The second row exists only after a measure and layout pass, because Robolectric does not
        // lay out the list by itself.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("物业审核未通过", ((TextView) rows.getChildAt(1).findViewById(R.id.house_check_tv)).getText().toString());
    }

    @Test
    public void addHouseThroughRoomPickerReachesServerAndList() {
        StandInServer server = certified();
        ActivityController<HouseActivity> c = Robolectric.buildActivity(HouseActivity.class).setup();
        TextView count = c.get().findViewById(R.id.tv_house_num);
        Stand.await(() -> "全部房屋 (1)".equals(count.getText().toString()));
        c.get().findViewById(R.id.house_plus_btn).performClick();
        AddHouseActivity add = Robolectric.buildActivity(AddHouseActivity.class,
                shadowOf(c.get()).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.rl_house).performClick();
        Intent toChoice = shadowOf(add).getNextStartedActivityForResult().intent;
        HouseChoiceActivity choice = Robolectric.buildActivity(HouseChoiceActivity.class, toChoice).setup().get();
        RecyclerView levels = choice.findViewById(R.id.rv_select_list);
        // The picker goes building, unit, room, and each level loads after the tap on the one
        // before, so each name is awaited before it is tapped.
        for (String name : new String[]{"1栋", "2单元", "202"}) {
            Stand.await(() -> item(levels, name) != null);
            item(levels, name).performClick();
        }
        choice.findViewById(R.id.tv_confirm).performClick();
        Intent picked = shadowOf(choice).getResultIntent();
        // The picked names are joined with hyphens. The server stores this pick as room id
        // r1-2-202, as asserted below.
        assertEquals("1栋-2单元-202", picked.getStringExtra(HouseConstants.HOUSE_NAME));
        shadowOf(add).receiveResult(toChoice, android.app.Activity.RESULT_OK, picked);
        add.findViewById(R.id.bt_submit).performClick();
        Stand.await(add::isFinishing);
        // The new room is appended after the seeded one at index 1 and is sent with the owner
        // identity.
        JsonObject mine = server.state().userById("u1").getAsJsonArray("rooms").get(1).getAsJsonObject();
        assertEquals("r1-2-202", mine.get("roomId").getAsString());
        assertEquals("owner", mine.get("identity").getAsString());
        c.pause().resume();
        Stand.await(() -> "全部房屋 (2)".equals(count.getText().toString()));
    }

    @Test
    public void roomFoundBySearchIsPicked() {
        certified();
        HouseChoiceActivity choice = Robolectric.buildActivity(HouseChoiceActivity.class).setup().get();
        choice.findViewById(R.id.ll_search_house).performClick();
        Intent toSearch = shadowOf(choice).getNextStartedActivityForResult().intent;
        SearchHouseActivity search = Robolectric.buildActivity(SearchHouseActivity.class, toSearch).setup().get();
        RecyclerView rows = search.findViewById(R.id.rv_house);
        EditText keyword = search.findViewById(R.id.et_search);
        // A partial keyword matches four rooms. The full name is then typed, and the first
        // laid-out row must be room r2-2-201.
        keyword.setText("2单元-20");
        Stand.await(() -> rows.getAdapter().getItemCount() == 4);
        keyword.setText("2栋-2单元-201");
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        Intent found = shadowOf(search).getResultIntent();
        assertEquals("r2-2-201", found.getStringExtra(HouseConstants.HOUSE_ID));
        shadowOf(choice).receiveResult(toSearch, android.app.Activity.RESULT_OK, found);
        // The choice screen turns the search result into its own result, giving the hyphenated
        // name for the found room.
        assertEquals("2栋-2单元-201", shadowOf(choice).getResultIntent().getStringExtra(HouseConstants.HOUSE_NAME));
    }

    @Test
    public void tenantWithoutLeaseEndIsRefused() {
        StandInServer server = certified();
        AddHouseActivity add = Robolectric.buildActivity(AddHouseActivity.class,
                new Intent().putExtra(HouseConstants.HOUSE_TYPE, 0)).setup().get();
        add.findViewById(R.id.rl_house).performClick();
        Intent toChoice = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(toChoice, android.app.Activity.RESULT_OK,
                new Intent().putExtra(HouseConstants.HOUSE_ID, "r1-2-202").putExtra(HouseConstants.HOUSE_NAME, "1栋-2单元-202"));
        // tv_select_3 is chosen and submitted without a lease end date. This must stop at the
        // validation toast, so u1 still has only the seeded room on the server.
        add.findViewById(R.id.tv_select_3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        add.findViewById(R.id.bt_submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请选择租赁结束时间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().userById("u1").getAsJsonArray("rooms").size());
    }

    @Test
    public void deleteRoomOrderInDeleteMode() {
        StandInServer server = certified();
        server.state().userById("u1").getAsJsonArray("rooms").add(room("r1-1-102", "family", "o2", 0));
        HouseActivity list = Robolectric.buildActivity(HouseActivity.class).setup().get();
        TextView count = list.findViewById(R.id.tv_house_num);
        Stand.await(() -> "全部房屋 (2)".equals(count.getText().toString()));
        // The delete-mode label must lie to the right of the back button.
        assertTrue(list.findViewById(R.id.toolbar_right_tv).getLeft() > list.findViewById(R.id.toolbar_left).getRight());
        list.findViewById(R.id.toolbar_right_tv).performClick();
        RecyclerView rows = list.findViewById(R.id.house_list);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(1).findViewById(R.id.ivDelete).performClick();
        // The confirmation's yes button is found through the activity's decor view. Confirming
        // removes the room on the server as well as in the list.
        list.getWindow().getDecorView().findViewById(R.id.dialog_tv_yes).performClick();
        Stand.await(() -> "全部房屋 (1)".equals(count.getText().toString()));
        assertEquals(1, server.state().userById("u1").getAsJsonArray("rooms").size());
    }

    @Test
    public void rejectedRoomIsResubmittedAndApprovedOwnerOpensCallRule() {
        StandInServer server = certified();
        // A rejected room (audit state 3) with a reason; the test keeps this same JsonObject, so
        // the assertions below read the server's record after it is updated.
        JsonObject rejected = room("r1-1-102", "family", "o2", 3);
        rejected.addProperty("rejectReason", "材料不全");
        rejected.addProperty("checkInDate", "2025-01-01");
        server.state().userById("u1").getAsJsonArray("rooms").add(rejected);
        HouseActivity list = Robolectric.buildActivity(HouseActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.house_list);
        Stand.await(() -> rows.getChildCount() == 2);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(1).performClick();
        AddHouseActivity detail = Robolectric.buildActivity(AddHouseActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView state = detail.findViewById(R.id.tv_add_house);
        Stand.await(() -> "物业审核未通过".equals(state.getText().toString()));
        // The rejected state must use this fixed text colour, and the reject reason must be filled
        // in.
        assertEquals(0xFFFF4D4F, state.getCurrentTextColor());
        assertEquals("材料不全", ((TextView) detail.findViewById(R.id.et_refuse_reason)).getText().toString());
        detail.findViewById(R.id.bt_submit).performClick();
        Stand.await(detail::isFinishing);
        // Resubmitting resets the record to audit state 0 and sets version 2.
        assertEquals(0, rejected.get("auditState").getAsInt());
        assertEquals(2, rejected.get("version").getAsInt());

        // Row 0 is the seeded approved room r1-1-101; the call rule screen must receive that id.
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        AddHouseActivity owner = Robolectric.buildActivity(AddHouseActivity.class, open).setup().get();
        TextView ownerState = owner.findViewById(R.id.tv_add_house);
        Stand.await(() -> "审核通过".equals(ownerState.getText().toString()));
        // Opening the same room with HOUSE_TYPE 2 must show the same approved state.
        AddHouseActivity modeTwo = Robolectric.buildActivity(AddHouseActivity.class,
                new Intent(open).putExtra(HouseConstants.HOUSE_TYPE, 2)).setup().get();
        TextView modeTwoState = modeTwo.findViewById(R.id.tv_add_house);
        Stand.await(() -> "审核通过".equals(modeTwoState.getText().toString()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        owner.findViewById(R.id.rl_call_rule).performClick();
        Intent rule = shadowOf(owner).getNextStartedActivity();
        assertEquals(HouseCallRuleActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("r1-1-101", rule.getStringExtra("intent_room_id"));
    }

    @Test
    public void tenantRenewsLeaseFromTheRenewLabel() {
        StandInServer server = certified();
        // A tenant record in audit state 4 with renewState 1 must show the renew label on its row.
        JsonObject lease = room("r1-1-102", "tenant", "o2", 4);
        lease.addProperty("renewState", 1);
        lease.addProperty("checkInDate", "2025-01-01");
        lease.addProperty("checkOutDate", "2026-01-01");
        server.state().userById("u1").getAsJsonArray("rooms").add(lease);
        ActivityController<HouseActivity> c = Robolectric.buildActivity(HouseActivity.class).setup();
        HouseActivity list = c.get();
        RecyclerView rows = list.findViewById(R.id.house_list);
        Stand.await(() -> rows.getChildCount() == 2);
        rows.layout(0, 0, 1000, 2000);
        TextView label = rows.getChildAt(1).findViewById(R.id.house_check_tv);
        assertEquals("续租", label.getText().toString());
        // Tapping the label, not the row, opens AddHouseActivity filled in with the room; the
        // started intent is read from the application's shadow.
        label.performClick();
        AddHouseActivity renew = Robolectric.buildActivity(AddHouseActivity.class,
                shadowOf(BaseApp.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("1栋1单元102", ((TextView) renew.findViewById(R.id.tv_house_choice)).getText().toString());
        renew.findViewById(R.id.bt_submit).performClick();
        Stand.await(renew::isFinishing);
        assertEquals(0, lease.get("auditState").getAsInt());

        // back on the list the resubmitted renewal waits for the owner and does not open again
        c.pause().resume();
        // After the resume the rows are bound again, so each poll lays them out before reading the
        // label.
        Stand.await(() -> {
            rows.layout(0, 0, 1000, 2000);
            return "待业主审核".equals(((TextView) rows.getChildAt(1).findViewById(R.id.house_check_tv)).getText().toString());
        });
        rows.getChildAt(1).findViewById(R.id.house_check_tv).performClick();
        // A pending renewal's label starts nothing when tapped.
        assertNull(shadowOf(BaseApp.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds a room entry for u1's "rooms" array in community c1, with the given id, identity,
     * order id and audit state.
     */
    private static JsonObject room(String roomId, String identity, String orderId, int auditState) {
        JsonObject room = new JsonObject();
        room.addProperty("communityId", "c1");
        room.addProperty("roomId", roomId);
        room.addProperty("identity", identity);
        room.addProperty("orderId", orderId);
        room.addProperty("auditState", auditState);
        return room;
    }

    /**
     * Lays the picker out, then returns the row whose tv_select_item text equals name, or null so
     * that Stand.await keeps polling until that level has loaded.
     */
    private static android.view.View item(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_select_item);
            if (name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
