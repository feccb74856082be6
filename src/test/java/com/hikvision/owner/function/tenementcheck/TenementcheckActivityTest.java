/*
 * Checks the tenant review list and its detail screen against the auditOrders seeded on the Stand
 * server. The list shows 10 rows at first, and a scroll loads an 11th. Coming back to the screen
 * reloads from the first page instead of adding rows again. Rejecting an order with a reason
 * updates its state, reason and version on the server. Submitting with a version the server no
 * longer holds shows the server's message and leaves the order as it was.
 */
package com.hikvision.owner.function.tenementcheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.owner.R;
import com.hikvision.owner.function.tenementcheck.tenementdetail.TenementdetailActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TenementcheckActivityTest {

    @Test
    public void listLoadsMoreAndComingBackRepeatsNoPage() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        ActivityController<TenementcheckActivity> c = Robolectric.buildActivity(TenementcheckActivity.class).setup();
        SwipeMenuRecyclerView rows = c.get().findViewById(R.id.tenement_check_list);
        // The first page holds 10 orders.
        Stand.await(() -> rows.getOriginAdapter().getItemCount() == 10);
        // A 100000 px tall layout gives every row a child view, so the list counts as scrolled to
        // its end.
        rows.layout(0, 0, 1000, 100000);
        // Drives load-more by hand: scroll state 1 is RecyclerView's dragging state, and a 1 px
        // scroll makes the list check whether it has reached the end.
        rows.onScrollStateChanged(1);
        rows.onScrolled(0, 1);
        // The next page adds one order, making 11 in all.
        Stand.await(() -> rows.getOriginAdapter().getItemCount() == 11);

        // A full pause, stop, restart and resume reloads the list, which must go back to 10 rows
        // rather than growing past 11.
        c.pause().stop().restart().start().resume();
        Stand.await(() -> rows.getOriginAdapter().getItemCount() == 10);
        rows.layout(0, 0, 1000, 100000);
        // After the reload the first row again shows the first seeded order's applicant.
        assertEquals("王五", ((TextView) rows.getChildAt(0).findViewById(R.id.tenement_name)).getText().toString());
    }

    @Test
    public void rejectWithReasonChangesTheOrderOnServer() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        TenementcheckActivity list = Robolectric.buildActivity(TenementcheckActivity.class).setup().get();
        SwipeMenuRecyclerView rows = list.findViewById(R.id.tenement_check_list);
        Stand.await(() -> rows.getOriginAdapter().getItemCount() == 10);
        rows.layout(0, 0, 1000, 100000);
        // Row 1 opens the second order; the detail is built from the intent the list started.
        rows.getChildAt(1).performClick();
        TenementdetailActivity detail = Robolectric.buildActivity(TenementdetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView applicant = detail.findViewById(R.id.applicant);
        Stand.await(() -> "赵六".equals(applicant.getText().toString()));

        detail.findViewById(R.id.tv_select_2).performClick();
        ((EditText) detail.findViewById(R.id.et_refuse_reason)).setText("不认识此人");
        // Idle so the choice of rejection and the typed reason have been handled before submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        detail.findViewById(R.id.bt_submit).performClick();
        Stand.await(detail::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.state().seed.getAsJsonArray("auditOrders").get(1).getAsJsonObject();
        // auditState 1 records the rejection, and version 2 shows the server advanced the version
        // on this change.
        assertEquals(1, order.get("auditState").getAsInt());
        assertEquals("不认识此人", order.get("rejectReason").getAsString());
        assertEquals(2, order.get("version").getAsInt());
    }

    @Test
    public void passWithStaleVersionShowsServerMessage() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        TenementcheckActivity list = Robolectric.buildActivity(TenementcheckActivity.class).setup().get();
        SwipeMenuRecyclerView rows = list.findViewById(R.id.tenement_check_list);
        Stand.await(() -> rows.getOriginAdapter().getItemCount() == 10);
        rows.layout(0, 0, 1000, 100000);
        rows.getChildAt(0).performClick();
        JsonObject order = server.state().seed.getAsJsonArray("auditOrders").get(0).getAsJsonObject();
        // Sets the server copy's version to 5 after the list has loaded it, so the submission
        // carries a version the server no longer has.
        order.addProperty("version", 5);
        TenementdetailActivity detail = Robolectric.buildActivity(TenementdetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Stand.await(() -> "王五".equals(((TextView) detail.findViewById(R.id.applicant)).getText().toString()));
        detail.findViewById(R.id.bt_submit).performClick();
        Stand.await(() -> "数据已更新，请刷新后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the detail stays open and the order keeps auditState 0.
        assertEquals(false, detail.isFinishing());
        assertEquals(0, order.get("auditState").getAsInt());
    }
}
