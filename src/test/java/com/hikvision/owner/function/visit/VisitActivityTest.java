/*
 * Robolectric tests of the visitor reservation list, driven against a test server started by
 * Stand.start and logged in with LoggedIn.resident, whose "visits" seed array each test fills
 * before opening the screen. The helper visit builds one reservation record in the shape the
 * server keeps. open reaches the list through NavUtils from a bare host activity and waits for the
 * first page. status scrolls to a row and returns its status label. The tests cover paging,
 * refresh, swipe-to-delete and a holder being rebound to a different status.
 */
package com.hikvision.owner.function.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VisitActivityTest {

    /** A reservation of u1 in c1 as the server keeps it, leaving in the given minutes from now. */
    public static JsonObject visit(String id, String name, String status, long leaveInMinutes) {
        // The Z pattern writes the numeric zone offset, so both times below carry their offset and
        // can be read back in any zone.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        long now = System.currentTimeMillis();
        JsonObject v = new JsonObject();
        v.addProperty("visitorReservationId", id);
        v.addProperty("userId", "u1");
        v.addProperty("visitorName", name);
        v.addProperty("gender", 1);
        v.addProperty("pagerNumber", "330102199001011234");
        v.addProperty("destCommunityId", "c1");
        v.addProperty("destCommunityName", "示例花园");
        v.addProperty("destRoomId", "r1-1-101");
        v.addProperty("destRoomName", "1栋1单元101");
        v.addProperty("visitorAuthStatus", status);
        // The QR code takes effect one minute ago, so every seeded reservation is already active.
        v.addProperty("qrEffectiveTime", iso.format(new Date(now - 60000)));
        v.addProperty("visitorLeaveTime", iso.format(new Date(now + leaveInMinutes * 60000)));
        v.addProperty("visitReason", "探亲");
        v.addProperty("carLicensePlate", "");
        v.addProperty("version", 1);
        // The code text is "VR;" plus the id, which QRActivityTest decodes back from the drawn
        // image.
        v.addProperty("qrCode", "VR;" + id);
        return v;
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the list is
     * first scrolled there and the main looper idled so the layout pass runs.
     */
    static TextView status(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.time_status);
    }

    /** The visitor list as the function list opens it, once its first page is shown. */
    public static VisitActivity open() {
        // A plain activity serves as the caller, so the VisitActivity is built from the exact
        // intent NavUtils starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NavUtils.navigateTo(home, 5, null);
        VisitActivity screen = Robolectric.buildActivity(VisitActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.visit_list);
        // The first page loads asynchronously, so callers get the screen only once at least one
        // row is bound.
        Stand.await(() -> list.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void listPagesRefreshesAndDeletes() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        JsonArray visits = server.state().seed.getAsJsonArray("visits");
        for (int i = 1; i <= 10; i++) {
            visits.add(visit("vt" + i, "访客" + i, "SUCCESS", 26 * 60 + 30));
        }
        Activity screen = open();
        SwipeMenuRecyclerView list = screen.findViewById(R.id.visit_list);
        SmartRefreshLayout refresh = screen.findViewById(R.id.root);
        Stand.await(() -> list.getAdapter().getItemCount() == 10);
        // The leave time is 26*60+30 = 1590 minutes ahead, which is 1 day, 2 hours and 30 minutes;
        // a few seconds pass before the label is drawn, so 29 is accepted too.
        assertTrue(status(list, 0).getText().toString(), status(list, 0).getText().toString().matches("1天2小时(29|30)分钟后过期"));

        // load more: the seeded failed and expired reservations
        refresh.autoLoadMore();
        // The ten added rows fill the first page; load-more brings the two records the server
        // already held, for 12.
        Stand.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("添加失败", status(list, 10).getText().toString());
        assertEquals("已过期", status(list, 11).getText().toString());

        // refresh, then another device deletes the older two: the empty next page keeps the rows
        refresh.autoRefresh();
        Stand.await(() -> list.getAdapter().getItemCount() == 10);
        // Index 1 goes before index 0; removing 0 first would shift the second record down, and
        // the second call would then remove a seeded reservation instead.
        visits.remove(1);
        visits.remove(0);
        refresh.autoLoadMore();
        // The item count does not change on an empty page, so the wait is on the refresh layout
        // returning to its idle state.
        Stand.await(() -> refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_visit).getVisibility());
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());

        // swipe the newest to "删除" and confirm
        assertEquals("访客10", ((TextView) ((View) status(list, 0).getParent().getParent().getParent()).findViewById(R.id.visitor_name)).getText().toString());
        SwipeMenuLayout row = (SwipeMenuLayout) list.findViewHolderForAdapterPosition(0).itemView;
        list.smoothOpenRightMenu(0);
        // The menu opens through a scroll animation, so the clock is advanced 50 ms at a time and
        // computeScroll is called by hand; it stops after 20 steps, one second of clock, even if
        // the menu is still closed.
        for (int i = 0; i < 20 && !row.isRightMenuOpen(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            row.computeScroll();
        }
        ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm views are looked up in the activity's own decor view.
        View dialog = screen.getWindow().getDecorView();
        assertEquals("确认删除访客记录？", ((TextView) dialog.findViewById(R.id.tv_error_msg)).getText().toString());
        dialog.findViewById(R.id.dialog_tv_yes).performClick();
        Stand.await(() -> list.getAdapter().getItemCount() == 9);
        // The id is matched with its quotes, so "VR;vt10" in another record's qrCode field cannot
        // match.
        assertFalse(visits.toString().contains("\"vt10\""));
    }

    @Test
    public void rowRefreshedAsProcessingHidesTheQrButton() {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        JsonArray visits = server.state().seed.getAsJsonArray("visits");
        visits.add(visit("vt1", "访客1", "SUCCESS", 60));
        Activity screen = open();
        SwipeMenuRecyclerView list = screen.findViewById(R.id.visit_list);
        // The call only scrolls to and binds the top row so its holder can be read.
        status(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.pic).getVisibility());

        // a reservation made since is still being processed: on refresh it takes the top row's holder
        visits.add(visit("vt2", "访客2", "PROCESS", 60));
        ((SmartRefreshLayout) screen.findViewById(R.id.root)).autoRefresh();
        // Four rows are the two added here plus the two the server already held.
        Stand.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("处理中", status(list, 0).getText().toString());
        // The same holder is reused for the new top row, so the hidden button proves the binding
        // resets it and does not keep the previous row's state.
        assertSame(row, list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(View.GONE, row.findViewById(R.id.pic).getVisibility());
        // performClick returns false when no click listener runs, so the hidden button also has no
        // listener attached.
        assertFalse(row.findViewById(R.id.pic).performClick());
    }
}
