/*
 * Covers the bill list screen: its two tabs (unpaid and paid) kept in step with the ViewPager, a
 * pull to refresh that empties the unpaid tab, the month filter of the paid tab and its way back
 * to all bills, and a paid tab that still loads after the activity is recreated and a bill screen
 * returns cancelled. Each list is checked against the server's seeded bills, two per tab, while
 * the server state is changed between steps to force the screen to reload.
 */
package com.hikvision.owner.function.pay.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.pay.PayScreens;
import com.hikvision.owner.support.Stand;
import com.hikvision.owner.widget.wheel.WheelDataSource;
import com.hikvision.owner.widget.wheel.view.TextWheelPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.PayRoutes;

@RunWith(RobolectricTestRunner.class)
public class PayListActivityTest {
    private final PayScreens screens = new PayScreens();

    @After
    public void tearDown() {
        screens.destroyAll();
    }

    /**
     * Reads the first row the RecyclerView has laid out, so it needs at least one child view, not
     * just adapter items.
     */
    private static String title(RecyclerView rv, int titleId) {
        return ((TextView) rv.getChildAt(0).findViewById(titleId)).getText().toString();
    }

    @Test
    public void tabsSwipeRefreshAndEmptyView() throws Exception {
        PayListActivity a = screens.list();
        RecyclerView unpaid = a.findViewById(R.id.rv_unpaid), paid = a.findViewById(R.id.rv_paid);
        // Both tabs load on opening; the await holds until each adapter has the two seeded bills.
        Stand.await(() -> unpaid.getAdapter().getItemCount() == 2 && paid.getAdapter().getItemCount() == 2);
        assertEquals("2026年12月物业费", title(unpaid, R.id.tv_unpaid_title));

        // A click on the paid tab button moves the pager to page 1 and selects that button;
        // setCurrentItem(0) below checks the other direction, pager to button.
        a.findViewById(R.id.btn_paid).performClick();
        ViewPager pager = a.findViewById(R.id.vp_pay_list);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(a.findViewById(R.id.btn_paid).isSelected());
        pager.setCurrentItem(0);
        assertTrue(a.findViewById(R.id.btn_unpaid).isSelected());
        assertEquals(View.GONE, a.findViewById(R.id.line2).getVisibility());

        // Both bills get paid elsewhere; a pull to refresh empties the unpaid list.
        PayRoutes.markPaid(screens.server.state(), "bill-1");
        PayRoutes.markPaid(screens.server.state(), "bill-2");
        // Calls the refresh listener directly, as pull explains, instead of simulating a drag.
        pull(a.findViewById(R.id.srl_unpaid));
        // After the reload both bills are paid, so the empty view must appear and the unpaid
        // adapter must hold no item.
        Stand.await(() -> a.findViewById(R.id.rl_unpaid_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, unpaid.getAdapter().getItemCount());
    }

    @Test
    public void filtersPaidBillsByMonthAndBackToAll() {
        PayListActivity a = screens.list();
        RecyclerView paid = a.findViewById(R.id.rv_paid);
        Stand.await(() -> paid.getAdapter().getItemCount() == 2);
        a.findViewById(R.id.btn_paid).performClick();
        // Lets the tab switch settle on the main looper before the filter is opened.
        idle();

        // The year wheel goes to the position of that entry in filterYears; month position 9 shows
        // as month 10 in the selected-time text, so the month wheel counts from zero.
        pick(a, WheelDataSource.filterYears.indexOf("2026"), 9);
        Stand.await(() -> paid.getAdapter().getItemCount() == 1);
        assertEquals("2026/10", ((TextView) a.findViewById(R.id.tv_selected_time)).getText().toString());
        assertEquals("2026年10月物业费", title(paid, R.id.tv_paid_title));

        // Year position 0 sets the label checked below and brings back both bills, whatever the
        // month wheel holds.
        pick(a, 0, 9);
        Stand.await(() -> paid.getAdapter().getItemCount() == 2);
        assertEquals("全部", ((TextView) a.findViewById(R.id.tv_selected_time)).getText().toString());
    }

    @Test
    public void afterRecreationABillClosedUnpaidRefreshesThePaidTab() {
        // Built directly rather than with screens.start, so destroyAll does not cover it; the test
        // destroys it itself at the end.
        ActivityController<PayListActivity> c = Robolectric.buildActivity(PayListActivity.class).setup();
        c.recreate();
        PayListActivity a = c.get();
        RecyclerView unpaid = a.findViewById(R.id.rv_unpaid), paid = a.findViewById(R.id.rv_paid);
        Stand.await(() -> unpaid.getChildCount() > 0 && paid.getAdapter().getItemCount() == 2);
        unpaid.getChildAt(0).performClick();
        // The click started the detail with startActivityForResult; handing back RESULT_CANCELED
        // acts as a bill screen closed without payment.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        a.findViewById(R.id.btn_paid).performClick();
        idle();
        // The paid tab must still hold both bills after recreation and the cancelled result.
        Stand.await(() -> paid.getAdapter().getItemCount() == 2);
        c.destroy();
    }

    /** Opens the month filter, scrolls its year and month wheels and confirms. */
    private static void pick(PayListActivity a, int year, int month) {
        // Opens the filter; idle lets the dialog show before its wheels are looked up.
        a.findViewById(R.id.fl_select_time).performClick();
        idle();
        ((TextWheelPicker) a.findViewById(R.id.twp_dialog_year)).setCurrentItem(year, true);
        ((TextWheelPicker) a.findViewById(R.id.twp_dialog_mouth)).setCurrentItem(month, true);
        // setCurrentItem with smoothing runs over time, so the looper is advanced before the
        // choice is confirmed.
        idle();
        a.findViewById(R.id.tv_dialog_confirm).performClick();
        idle();
    }

    private static void idle() {
        // Advances the paused main looper clock by two seconds and runs every task due in that
        // span, such as delayed or animated UI work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The refresh a pull hands on (the spinner's end-of-animation needs real drawing). */
    private static void pull(SwipeRefreshLayout srl) throws Exception {
        // mListener is a private field of SwipeRefreshLayout; getDeclaredField throws
        // NoSuchFieldException if the library names it differently.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
    }
}
