/*
 * Pays from a row of the unpaid tab: the row's pay button opens the bottom dialog, whose confirm
 * button leads to a WeChat pay request. One test returns a cancelled payment and expects the fail
 * dialog, whose confirm reopens the bottom dialog; the other marks the bill paid on the server
 * first and expects a toast instead of any WeChat request.
 */
package com.hikvision.owner.function.pay.list.fragment.unpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.pay.PayScreens;
import com.hikvision.owner.function.pay.list.PayListActivity;
import com.hikvision.owner.support.Stand;
import com.hikvision.owner.widget.dialog.PayBottomDialog;
import com.hikvision.owner.widget.dialog.PayFailDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayRoutes;

@RunWith(RobolectricTestRunner.class)
public class UnpaidFragmentTest {
    private final PayScreens screens = new PayScreens();

    @After
    public void tearDown() {
        screens.destroyAll();
    }

    @Test
    public void billLeftUnpaidShowsFailDialogThatRetries() {
        PayListActivity a = screens.list();
        RecyclerView rv = a.findViewById(R.id.rv_unpaid);
        Stand.await(() -> rv.getChildCount() > 0);
        // SENT is static, so it is emptied before the click that should fill it.
        WXAPIFactory.SENT.clear();
        // Taps the pay button inside the row, not the row itself, which would open the detail
        // screen.
        rv.getChildAt(0).findViewById(R.id.tv_unpaid_pay).performClick();
        PayScreens.shown(PayBottomDialog.class).findViewById(R.id.tv_pay_confirm).performClick();
        Stand.await(() -> !WXAPIFactory.SENT.isEmpty());
        // The first 14 characters of the prepay id must be exactly the literal prefix that names
        // bill-1; the characters after it are not checked.
        assertEquals("prepay-bill-1-", ((PayReq) WXAPIFactory.SENT.get(0)).prepayId.substring(0, 14));

        // errCode -2 makes the entry activity report a payment that did not go through, which
        // should bring up PayFailDialog.
        screens.weChatReturns(-2);
        Stand.await(() -> PayScreens.shown(PayFailDialog.class) != null);
        PayScreens.shown(PayFailDialog.class).findViewById(R.id.tv_fail_confirm).performClick();
        // The fail dialog's confirm button must leave a PayBottomDialog showing, ready to retry.
        assertNotNull(PayScreens.shown(PayBottomDialog.class));
    }

    @Test
    public void billPaidMeanwhileIsRefusedWithTheServersMessage() {
        PayListActivity a = screens.list();
        RecyclerView rv = a.findViewById(R.id.rv_unpaid);
        Stand.await(() -> rv.getChildCount() > 0);
        WXAPIFactory.SENT.clear();
        // The bill is paid on the server before the pay click, so the server refuses the order and
        // its message becomes the toast.
        PayRoutes.markPaid(screens.server.state(), "bill-1");
        rv.getChildAt(0).findViewById(R.id.tv_unpaid_pay).performClick();
        PayScreens.shown(PayBottomDialog.class).findViewById(R.id.tv_pay_confirm).performClick();
        Stand.await(() -> "账单已缴".equals(ShadowToast.getTextOfLatestToast()));
        // A refused order must not reach WeChat at all.
        assertTrue(WXAPIFactory.SENT.isEmpty());
    }
}
