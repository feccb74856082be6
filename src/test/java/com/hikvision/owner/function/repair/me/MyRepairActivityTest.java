/*
 * Covers the user's repair list against the StandInServer. addPending appends a second repair with
 * status 0 after the seeded one and is shared with the detail tests. status reads a row's status
 * label by building that row through the adapter. The test expects the pending repair in row 0 and
 * the seeded one in row 1. It then sets the pending repair, at server index 1, to status 2 and
 * calls the swipe-refresh listener, and row 0 must update.
 */
package com.hikvision.owner.function.repair.me;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.owner.R;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyRepairActivityTest {

    /**
     * Every field is stored as a string, including orderStatus 0, version 1 and the millisecond
     * creation time. The empty repairUrlList means the repair has no photos.
     */
    public static void addPending(StandInServer server) {
        JsonObject rep = new JsonObject();
        for (String[] kv : new String[][]{{"repairId", "rp2"}, {"orderId", "BX2"}, {"userId", "u1"}, {"communityId", "c1"},
                {"orderStatus", "0"}, {"version", "1"}, {"repairTypeName", "门窗维修"}, {"homeTime", "2026/12/20"},
                {"repairDetail", "窗户关不上"}, {"orderCreateTime", "1765000000000"}})
            rep.addProperty(kv[0], kv[1]);
        rep.add("repairUrlList", new com.google.gson.JsonArray());
        server.state().seed.getAsJsonArray("repairs").add(rep);
    }

    /**
     * Passing no recycled view makes getView build a fresh row, so the label reflects the
     * adapter's current data.
     */
    static String status(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_lock_type)).getText().toString();
    }

    @Test
    public void listShowsStatusesAndRefreshes() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        addPending(server);
        MyRepairActivity activity = Robolectric.buildActivity(MyRepairActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_my_repair);
        Stand.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("待受理", status(list, 0));
        assertEquals("处理中", status(list, 1));

        server.state().seed.getAsJsonArray("repairs").get(1).getAsJsonObject().addProperty("orderStatus", "2");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.sr_my_repair);
        // No swipe gesture is performed; the listener is taken from the private mListener field
        // and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        Stand.await(() -> "已处理".equals(status(list, 0)));
    }
}
