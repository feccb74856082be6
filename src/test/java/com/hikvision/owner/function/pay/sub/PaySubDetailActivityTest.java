/*
 * Follows the detail screen's link to the charge-item list of the first unpaid bill and checks
 * that both items are listed, with a name on the first row, an amount on the second, and the bill
 * total as the list's price.
 */
package com.hikvision.owner.function.pay.sub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.pay.PayScreens;
import com.hikvision.owner.function.pay.detail.PayDetailActivity;
import com.hikvision.owner.support.Stand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaySubDetailActivityTest {
    private final PayScreens screens = new PayScreens();

    @After
    public void tearDown() {
        screens.destroyAll();
    }

    @Test
    public void listsTheBillsChargeItems() {
        PayDetailActivity d = screens.openDetail(R.id.rv_unpaid);
        // The click starts the sub-detail screen; its intent is handed to screens.start so the
        // screen is built with the extras the detail screen set.
        d.findViewById(R.id.rl_go_detail).performClick();
        PaySubDetailActivity s = screens.start(PaySubDetailActivity.class, shadowOf(d).getNextStartedActivity());
        RecyclerView rv = s.findViewById(R.id.rv_sub_detail);
        // Waits for exactly two laid-out rows, one per charge item.
        Stand.await(() -> rv.getChildCount() == 2);
        assertEquals("物业服务费", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_sub_detail_name)).getText().toString());
        assertEquals("40.00", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_sub_detail_amount)).getText().toString());
        // The total shown under the list equals the amount the detail screen showed for the same
        // bill.
        assertEquals("300.00", ((TextView) s.findViewById(R.id.tv_sub_detail_price)).getText().toString());
    }
}
