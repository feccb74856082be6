/*
 * Exercises the message centre, a two-page pager with system messages on tab 0 and notices on tab
 * 1. Each list has pull-to-refresh, load-more on scroll, read marking and an empty view. Setup
 * registers token tok for u1 on the server and stores that token, the user and community c1 in
 * prefs. Tests then change the server's seeded messages or stop the server, and poll the lists
 * through Stand.await. Helpers reach each tab's fragment through the pager adapter and count rows
 * through the origin adapter of SwipeMenuRecyclerView.
 */
package com.hikvision.owner.function.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.message.view.MessageDetailActivity;
import com.hikvision.owner.support.Stand;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    private StandInServer server;
    private Application app;

    @Before
    public void logIn() {
        server = Stand.start();
        app = RuntimeEnvironment.getApplication();
        // The server maps token tok to u1 and the device stores the same token, so the app's
        // requests are answered for u1.
        server.state().tokens.put("tok", "u1");
        PrefsStore.setToken(app, "tok");
        PrefsStore.setUserId(app, "u1");
        // Community c1 decides which notices are listed; one test switches it to c3.
        PrefsStore.setCommunityId(app, "c1");
    }

    private MessageCenterActivity open(Intent intent) {
        return Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
    }

    private SwipeMenuRecyclerView list(MessageCenterActivity a, int tab) {
        // getView() is non-null only if getItem returns the fragment the pager already attached,
        // so these helpers depend on that adapter behaviour.
        Fragment f = ((FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(tab);
        return f.getView().findViewById(R.id.house_message_list);
    }

    private static int rows(SwipeMenuRecyclerView list) {
        // Returns 0 while no adapter is set, so await conditions can poll before the first load
        // without a NullPointerException.
        return list.getOriginAdapter() == null ? 0 : list.getOriginAdapter().getItemCount();
    }

    private static String title(RecyclerView list, int pos) {
        // Scrolling and idling lay the row out first, since findViewByPosition returns null for a
        // position that has no view.
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(pos);
        return ((TextView) row.findViewById(R.id.msg_title)).getText().toString();
    }

    @Test
    public void switchesTabsByButtonAndSwipe() {
        MessageCenterActivity a = open(new Intent(app, MessageCenterActivity.class));
        // Without an extra the pager opens on tab 0 with its button selected.
        assertEquals(0, a.viewPager.getCurrentItem());
        assertTrue(a.btn1.isSelected());

        a.btn2.performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, a.line2.getVisibility());

        // Changing the page directly, as a swipe would, must move the selection back to btn1.
        a.viewPager.setCurrentItem(0);
        assertTrue(a.btn1.isSelected() && !a.btn2.isSelected());

        // EXTRA_MESSAGE_TYPE 1 opens the screen straight on tab 1.
        a = open(new Intent(app, MessageCenterActivity.class).putExtra(MessageCenterActivity.EXTRA_MESSAGE_TYPE, 1));
        assertEquals(1, a.viewPager.getCurrentItem());
        assertTrue(a.btn2.isSelected());
    }

    @Test
    public void systemMessagesPageRefreshAndLoadMore() throws Exception {
        MessageCenterActivity a = open(new Intent(app, MessageCenterActivity.class));
        SwipeMenuRecyclerView list = list(a, 0);
        // The first load brings at least 20 rows; load-more later raises the total to 22, so the
        // next page adds 2.
        Stand.await(() -> rows(list) >= 20);
        assertEquals("人脸下发失败", title(list, 0));

        // smoothScrollToPosition animates over frames, so the clock is advanced 60 times by 16 ms,
        // about 960 ms, letting the scroll reach the end and trigger load more.
        list.smoothScrollToPosition(20);
        for (int i = 0; i < 60; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Stand.await(() -> rows(list) == 22);
        assertEquals("房屋信息审核", title(list, 20));

        // A copy of the first seeded message becomes a new one with its own offsetId, type 9 and a
        // time of Long.MAX_VALUE / 2, and it is expected at the top after the refresh.
        JsonObject m = server.state().seed.getAsJsonArray("messages").get(0).getAsJsonObject().deepCopy();
        m.addProperty("offsetId", "new");
        m.addProperty("messageTitle", "新的系统消息");
        m.addProperty("messageType", 9);
        m.addProperty("messageTimeLong", Long.MAX_VALUE / 2);
        server.state().seed.getAsJsonArray("messages").add(m);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, because setRefreshing(true) does not notify it.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        Stand.await(() -> "新的系统消息".equals(title(list, 0)));
        assertFalse(refresh.isRefreshing());
        // At most 21 rows means the refresh replaced the 22 rows loaded before rather than adding
        // to them.
        assertTrue(rows(list) <= 21);
    }

    @Test
    public void aFailedLoadMoreOrRefreshKeepsTheListedRows() throws Exception {
        MessageCenterActivity a = open(new Intent(app, MessageCenterActivity.class));
        SwipeMenuRecyclerView system = list(a, 0), notices = list(a, 1);
        // Both tabs must finish their first load before the server is stopped.
        Stand.await(() -> rows(system) >= 20 && rows(notices) == 3);
        server.stop();
        // The count is taken after stopping, so each later increase comes from one failed request:
        // first the load more, then the notice refresh.
        int toasts = ShadowToast.shownToastCount();
        system.smoothScrollToPosition(20);
        for (int i = 0; i < 60; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Stand.await(() -> ShadowToast.shownToastCount() > toasts);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(notices.getParent())).onRefresh();
        Stand.await(() -> ShadowToast.shownToastCount() > toasts + 1);
        // After both failures neither tab shows its empty view.
        for (int tab = 0; tab < 2; tab++) {
            View empty = ((FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(tab).getView().findViewById(R.id.rl_msg_Empty);
            assertEquals(View.GONE, empty.getVisibility());
        }
    }

    @Test
    public void noticesOfTheStoredCommunityAndEmptyView() {
        // The intent uses the literal key MESSAGETYPE with value 1, and the notice tab is read.
        MessageCenterActivity a = open(new Intent(app, MessageCenterActivity.class).putExtra("MESSAGETYPE", 1));
        SwipeMenuRecyclerView list = list(a, 1);
        Stand.await(() -> rows(list) > 0);
        // Community c1 has exactly three notices.
        assertEquals(3, rows(list));
        assertEquals("停水通知", title(list, 0));

        // With c3 stored, the reopened screen must show the notice tab's empty view once its load
        // ends.
        PrefsStore.setCommunityId(app, "c3");
        a = open(new Intent(app, MessageCenterActivity.class).putExtra("MESSAGETYPE", 1));
        View empty = ((FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(1).getView().findViewById(R.id.rl_msg_Empty);
        Stand.await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void openingAMessageMarksItReadAndShowsIt() {
        MessageCenterActivity a = open(new Intent(app, MessageCenterActivity.class).putExtra("MESSAGETYPE", 1));
        SwipeMenuRecyclerView list = list(a, 1);
        Stand.await(() -> rows(list) > 0);
        View row = list.getLayoutManager().findViewByPosition(0);
        // The first notice starts unread, with its marker visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_read_or_not).getVisibility());

        row.performClick();
        // Entry 22 of the seeded messages is the notice in the first row. The wait needs both its
        // messageState on the server to become 1 and the row's marker to turn INVISIBLE.
        JsonObject stored = server.state().seed.getAsJsonArray("messages").get(22).getAsJsonObject();
        Stand.await(() -> stored.get("messageState").getAsInt() == 1
                && list.getLayoutManager().findViewByPosition(0).findViewById(R.id.msg_read_or_not).getVisibility() == View.INVISIBLE);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        MessageDetailActivity d = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        assertEquals("通知详情", ((TextView) d.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("停水通知", ((TextView) d.findViewById(R.id.message_title)).getText().toString());
        // The detail screen shows messageTime exactly as stored on the server.
        assertEquals(stored.get("messageTime").getAsString(), ((TextView) d.findViewById(R.id.message_time)).getText().toString());
        assertEquals("停水通知：请各位业主留意。", ((TextView) d.findViewById(R.id.message_content)).getText().toString());
    }
}
