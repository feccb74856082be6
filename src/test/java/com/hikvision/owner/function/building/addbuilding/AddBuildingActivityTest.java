/*
 * Walks the add-room screen through its chain of picker activities, and through its lease-renewal
 * mode, against a seeded server. Four helpers support this: next turns the activity just started
 * into a live screen, tap clicks and flushes the main looper, pick chooses a list row by name once
 * the server's rows arrive, and assertSearchRowFits checks the picker's search row. The owner test
 * picks community, building, unit and room, chooses the identity through a result, commits, and
 * confirms u1 gained the room. The renewal test starts from a HouseRes.HomeBean and checks that
 * the existing lease's check-out changed.
 */
package com.hikvision.owner.function.building.addbuilding;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.widget.edittext.OptionItemView;
import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.main.bean.HouseRes;
import com.hikvision.owner.function.login.bean.CommunityResObj;
import com.hikvision.owner.function.register.CheckPeopleTypeAct;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddBuildingActivityTest {
    /**
     * Turns the last intent started by from into an activity of the class it names; a class that
     * cannot be loaded fails the test rather than returning null.
     */
    private static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets any started activity, dialog or posted update land before
        // the next step looks for it.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the row whose name is text in a picker's list once the server's answer is shown. */
    private static void pick(Activity a, String text) {
        ListView list = a.findViewById(R.id.listView);
        // Waits until the server's rows are in the adapter; otherwise the loop would find nothing
        // and fail.
        Stand.await(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Building, unit and room lists hold CheckBuildResObj beans, while the community list
            // holds CommunityResObj beans, so the name is read from whichever type the row is.
            String name = item instanceof CheckBuildResObj.DataBean ? ((CheckBuildResObj.DataBean) item).getName()
                    : ((CommunityResObj.DataBean) item).getName();
            if (name.equals(text)) {
                // A null view still fires the list's item listener for position i, which records
                // the choice and may start the next picker.
                list.performItemClick(null, i, i);
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A picker's search field takes at least half the window and 取消 lies within it. */
    private static void assertSearchRowFits(Activity picker) {
        View field = picker.findViewById(R.id.selectArea);
        View cancel = picker.findViewById(R.id.cancel);
        int width = picker.getWindow().getDecorView().getWidth();
        int[] at = new int[2];
        cancel.getLocationInWindow(at);
        // For example, in a 1080-pixel window the field must be at least 540 wide, and cancel's
        // left x plus its width must not exceed 1080.
        assertTrue("search row", field.getWidth() >= width / 2 && cancel.getWidth() > 0 && at[0] + cancel.getWidth() <= width);
    }

    @Test
    public void ownerAddsRoomPickedThroughPickers() {
        StandInServer server = Stand.start();
        // Token tk is registered for u1 on the server and also saved in prefs, so the app's
        // requests count as u1's.
        server.state().tokens.put("tk", "u1");
        Context ctx = RuntimeEnvironment.getApplication();
        PrefsStore.setToken(ctx, "tk");
        PrefsStore.setUserId(ctx, "u1");
        AddBuildingActivity a = Robolectric.buildActivity(AddBuildingActivity.class).setup().get();

        tap(a, R.id.oiv_choose_building);
        Activity community = next(a);
        EditText search = community.findViewById(R.id.selectArea);
        search.setText("花园");
        // The IME search action is what sends the typed term to the server, which returns the
        // matching communities.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pick(community, "示例花园");
        assertSearchRowFits(community);

        tap(a, R.id.oiv_choose_building_house_num);
        // The house picker chains building, unit and room screens, each started by the one before;
        // the final choice reaches a as one hyphen-joined text.
        Activity buildings = next(a);
        pick(buildings, "1栋");
        assertSearchRowFits(buildings);
        Activity units = next(buildings);
        pick(units, "1单元");
        Activity rooms = next(units);
        pick(rooms, "102");
        assertEquals("1栋-1单元-102", ((OptionItemView) a.findViewById(R.id.oiv_choose_building_house_num)).getRightText());

        tap(a, R.id.oiv_choose_identity);
        // Identity is chosen for a result, so the type screen's result code and intent are passed
        // back to a by hand under the same request.
        ShadowActivity.IntentForResult forType = shadowOf(a).getNextStartedActivityForResult();
        CheckPeopleTypeAct type = Robolectric.buildActivity(CheckPeopleTypeAct.class, forType.intent).setup().get();
        tap(type, R.id.rl_account);
        shadowOf(a).receiveResult(forType.intent, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        assertEquals("业主", ((OptionItemView) a.findViewById(R.id.oiv_choose_identity)).getRightText());

        tap(a, R.id.oiv_rent_enter_time);
        // The time dialog is confirmed at its preset value, which lets the commit go ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.chain_time_ok).performClick();
        tap(a, R.id.commit_btn);
        Stand.await(a::isFinishing);

        boolean added = false;
        // Any of u1's rooms that matches r1-1-102, owner and c1 counts; the loop ORs the matches.
        for (JsonElement room : server.state().userById("u1").getAsJsonArray("rooms"))
            added |= room.getAsJsonObject().get("roomId").getAsString().equals("r1-1-102")
                    && room.getAsJsonObject().get("identity").getAsString().equals("owner")
                    && room.getAsJsonObject().get("communityId").getAsString().equals("c1");
        assertEquals(true, added);
    }

    @Test
    public void tenantRenewsLease() {
        StandInServer server = Stand.start();
        server.state().tokens.put("tk", "u1");
        PrefsStore.setToken(RuntimeEnvironment.getApplication(), "tk");
        // u1 already holds lease o1 for r2-1-101. The bean carries the same room and order with
        // later dates, so the commit has to update this entry.
        JsonObject lease = JsonParser.parseString("{communityId:'c1',roomId:'r2-1-101',identity:'tenant',orderId:'o1',"
                + "checkInDate:'2026-01-01',checkOutDate:'2026-06-30'}").getAsJsonObject();
        server.state().userById("u1").getAsJsonArray("rooms").add(lease);
        HouseRes.HomeBean bean = new Gson().fromJson("{roomId:'r2-1-101',orderId:'o1',personType:2,community:'示例花园',"
                + "room:'2栋1单元101',checkInDate:'2026-07-01',checkOutDate:'2027-06-30'}", HouseRes.HomeBean.class);
        // The relet flag and reletBean extras open the screen in renewal mode, so a single commit
        // tap is enough, with no picker.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddBuildingActivity.class).putExtra("relet", true).putExtra("reletBean", bean);
        AddBuildingActivity a = Robolectric.buildActivity(AddBuildingActivity.class, i).setup().get();
        tap(a, R.id.commit_btn);
        Stand.await(a::isFinishing);
        // lease is the same object as in u1's rooms, so its new check-out shows the server updated
        // the existing record.
        assertEquals("2027-06-30", lease.get("checkOutDate").getAsString());
    }
}
