/*
 * Opens a repair's detail screen the way the list does: it clicks a row of MyRepairActivity and
 * replays the intent the list started for a result. One test revokes a pending repair and feeds
 * the detail's result code back to the list, which then reloads with the revoked status. Another
 * dials the handler of a repair in progress from a dialog row. The last shows that a revoke fails
 * with a toast once the server has moved the repair to status 1.
 */
package com.hikvision.owner.function.repair.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.repair.me.MyRepairActivity;
import com.hikvision.owner.function.repair.me.MyRepairActivityTest;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RepairDetailActivityTest {

    /** ButterKnife re-enables clicks through the main looper; let it before the next test. */
    @After
    public void enableClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the list has the row, clicks it, and builds the detail from the started intent.
     * The detail counts as loaded once its status text is set.
     */
    private RepairDetailActivity openFromList(MyRepairActivity list, int position) {
        ListView view = list.findViewById(R.id.lv_my_repair);
        Stand.await(() -> view.getAdapter().getCount() > position);
        view.performItemClick(null, position, position);
        // peek leaves the intent queued, so the revoke test can later take the same entry with
        // getNextStartedActivityForResult to deliver the result.
        Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, intent).setup().get();
        TextView status = detail.findViewById(R.id.tv_repair_order_status);
        Stand.await(() -> status.getText().length() > 0);
        return detail;
    }

    @Test
    public void revokePendingRepairThenListReloads() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        // The pending repair is appended after the seeded one, yet list row 0 opens it, while the
        // server keeps it at index 1.
        MyRepairActivityTest.addPending(server);
        MyRepairActivity list = Robolectric.buildActivity(MyRepairActivity.class).setup().get();
        RepairDetailActivity detail = openFromList(list, 0);
        assertEquals("待受理", ((TextView) detail.findViewById(R.id.tv_repair_order_status)).getText().toString());

        detail.findViewById(R.id.toolbar_right_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        Stand.await(detail::isFinishing);
        // After the revoke, the pending repair at server index 1 holds status 4.
        assertEquals("4", server.state().seed.getAsJsonArray("repairs").get(1).getAsJsonObject().get("orderStatus").getAsString());

        ShadowActivity.IntentForResult forResult = shadowOf(list).getNextStartedActivityForResult();
        // Delivers the detail's result code to the list as if the detail had returned, which
        // starts the reload checked below.
        shadowOf(list).receiveResult(forResult.intent, shadowOf(detail).getResultCode(), null);
        ListView view = list.findViewById(R.id.lv_my_repair);
        // Row 0 is built again through the adapter so its current status label can be read.
        Stand.await(() -> "已撤销".equals(((TextView) view.getAdapter().getView(0, null, view).findViewById(R.id.tv_lock_type)).getText().toString()));
    }

    @Test
    public void callHandlerOfRepairInProgress() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        // With no pending repair added, row 0 is the seeded repair that is in progress.
        MyRepairActivity list = Robolectric.buildActivity(MyRepairActivity.class).setup().get();
        RepairDetailActivity detail = openFromList(list, 0);
        assertEquals("处理中", ((TextView) detail.findViewById(R.id.tv_repair_order_status)).getText().toString());

        detail.findViewById(R.id.tv_repair_order_status_detail).performClick();
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The dialog's content holds rows; the first child of the first row is the handler's phone
        // text.
        TextView phone = (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        assertEquals("13900000001", phone.getText().toString());
        phone.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the phone opens the dialer with a tel: URI instead of placing the call.
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void revokeRefusedOnceTheRepairIsAccepted() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        MyRepairActivityTest.addPending(server);
        MyRepairActivity list = Robolectric.buildActivity(MyRepairActivity.class).setup().get();
        RepairDetailActivity detail = openFromList(list, 0);
        // The status changes on the server after the detail has loaded, so the screen still offers
        // revoke while the server sees status 1 and refuses.
        server.state().seed.getAsJsonArray("repairs").get(1).getAsJsonObject().addProperty("orderStatus", "1");

        detail.findViewById(R.id.toolbar_right_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        Stand.await(() -> "撤销工单失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The detail stays open after a refused revoke.
        assertEquals(false, detail.isFinishing());
    }
}
