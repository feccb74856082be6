/*
 * Drives the bill detail screen the way a resident reaches it, through a click on the first row of
 * a bill list tab, and checks what it shows for an unpaid and a paid bill. The third test runs a
 * whole payment: the pay button, the confirm button of the bottom dialog, a WeChat request, then a
 * successful WeChat return after the server already has the bill as paid, which must start the
 * success screen with the bill's title and amount.
 */
package com.hikvision.owner.function.pay.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.pay.PayScreens;
import com.hikvision.owner.function.pay.result.PaySuccessActivity;
import com.hikvision.owner.support.Stand;
import com.hikvision.owner.widget.dialog.PayBottomDialog;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PayRoutes;

@RunWith(RobolectricTestRunner.class)
public class PayDetailActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own sign-in
     * and its own server state from the PayScreens constructor.
     */
    private final PayScreens screens = new PayScreens();

    @After
    public void tearDown() {
        // Only destroys activities started through screens; any activity built directly with
        // Robolectric would have to be destroyed by the test itself.
        screens.destroyAll();
    }

    /**
     * Casts the view to TextView, so the id must name a TextView or the cast throws.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidBillShowsPayButton() {
        PayDetailActivity d = screens.openDetail(R.id.rv_unpaid);
        assertEquals("2026年12月物业费", text(d, R.id.tv_pay_detail_title));
        assertEquals("1栋1单元101", text(d, R.id.tv_pay_detail_description));
        assertEquals("300.00", text(d, R.id.tv_order_actual_price));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_pay_detail_pay).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_order_pay_time).getVisibility());
    }

    @Test
    public void paidBillShowsPayTimeAndWay() {
        PayDetailActivity d = screens.openDetail(R.id.rv_paid);
        assertEquals("2026年10月物业费", text(d, R.id.tv_pay_detail_title));
        assertEquals("2026-10-08 20:15:00", text(d, R.id.tv_order_pay_time));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_order_pay_way).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_pay_detail_pay).getVisibility());
    }

    @Test
    public void billPaidOnTheServerOpensSuccessScreen() {
        PayDetailActivity d = screens.openDetail(R.id.rv_unpaid);
        // SENT is static and outlives a test, so it is emptied first; the await below then can
        // only pass on a request sent by this test's click.
        WXAPIFactory.SENT.clear();
        d.findViewById(R.id.tv_pay_detail_pay).performClick();
        // shown returns null when no PayBottomDialog is showing, so a missing dialog fails here
        // with a NullPointerException.
        PayScreens.shown(PayBottomDialog.class).findViewById(R.id.tv_pay_confirm).performClick();
        Stand.await(() -> !WXAPIFactory.SENT.isEmpty());

        // The server marks the bill paid before WeChat reports back, so the detail screen sees a
        // paid bill when it reacts to errCode 0.
        PayRoutes.markPaid(screens.server.state(), "bill-1");
        screens.weChatReturns(0);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // that follows still receives it.
        Stand.await(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent next = shadowOf(d).getNextStartedActivity();
        PaySuccessActivity s = screens.start(PaySuccessActivity.class, next);
        assertEquals("2026年12月物业费", text(s, R.id.tv_pay_success_id));
        assertEquals("300.00", text(s, R.id.tv_pay_success_actual_price));
    }
}
