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
}
