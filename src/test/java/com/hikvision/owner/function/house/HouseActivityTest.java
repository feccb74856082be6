package com.hikvision.owner.function.house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.R;
import com.hikvision.owner.function.addpeople.choicehouse.HouseChoiceActivity;
import com.hikvision.owner.function.house.add.AddHouseActivity;
import com.hikvision.owner.function.house.list.HouseActivity;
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
        AppPrefs.setIdentityCertification(1, "13800000000");
        return server;
    }

    @Test
    public void listShowsRoomsWithAuditStateAndRefreshes() {
        StandInServer server = certified();
        ActivityController<HouseActivity> c = Robolectric.buildActivity(HouseActivity.class).setup();
        HouseActivity list = c.get();
        TextView count = list.findViewById(R.id.tv_house_num);
        Stand.await(() -> "全部房屋 (1)".equals(count.getText().toString()));
        RecyclerView rows = list.findViewById(R.id.house_list);
        assertEquals("审核通过", ((TextView) rows.getChildAt(0).findViewById(R.id.house_check_tv)).getText().toString());
        assertEquals("1栋1单元101", ((TextView) rows.getChildAt(0).findViewById(R.id.house_address)).getText().toString());

        JsonObject room = new JsonObject();
        room.addProperty("communityId", "c1");
        room.addProperty("roomId", "r1-1-102");
        room.addProperty("identity", "family");
        room.addProperty("orderId", "o2");
        room.addProperty("auditState", 3);
        server.state().userById("u1").getAsJsonArray("rooms").add(room);
        c.pause().resume();
        Stand.await(() -> "全部房屋 (2)".equals(count.getText().toString()));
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
        for (String name : new String[]{"1栋", "2单元", "202"}) {
            Stand.await(() -> item(levels, name) != null);
            item(levels, name).performClick();
        }
        choice.findViewById(R.id.tv_confirm).performClick();
        Intent picked = shadowOf(choice).getResultIntent();
        assertEquals("1栋-2单元-202", picked.getStringExtra(HouseConstants.HOUSE_NAME));
        shadowOf(add).receiveResult(toChoice, android.app.Activity.RESULT_OK, picked);
        add.findViewById(R.id.bt_submit).performClick();
        Stand.await(add::isFinishing);
        JsonObject mine = server.state().userById("u1").getAsJsonArray("rooms").get(1).getAsJsonObject();
        assertEquals("r1-2-202", mine.get("roomId").getAsString());
        assertEquals("owner", mine.get("identity").getAsString());
        c.pause().resume();
        Stand.await(() -> "全部房屋 (2)".equals(count.getText().toString()));
    }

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
