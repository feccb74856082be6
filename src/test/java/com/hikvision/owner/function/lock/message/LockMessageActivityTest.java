/*
 * Exercises the lock message list: a first page of 20, loading more by scrolling to the end,
 * pull-to-refresh back to one page, and opening a message, which marks it read on the server and
 * starts MessageDetailActivity. rows reads the item count through the SwipeMenuRecyclerView's
 * origin adapter. row scrolls first so the layout manager has bound a view for the position before
 * the test reads it.
 */
package com.hikvision.owner.function.lock.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.owner.R;
import com.hikvision.owner.function.lock.LockActivity;
import com.hikvision.owner.function.message.view.MessageDetailActivity;
import com.hikvision.owner.support.LoggedIn;
import com.hikvision.owner.support.Stand;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LockMessageActivityTest {

    private static int rows(SwipeMenuRecyclerView l) {
        // A null adapter before the first load counts as zero rows.
        return l.getOriginAdapter() == null ? 0 : l.getOriginAdapter().getItemCount();
    }

    private static View row(SwipeMenuRecyclerView l, int pos) {
        l.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewByPosition returns null for a position that is not laid out, which is why the
        // scroll and idle come first.
        return l.getLayoutManager().findViewByPosition(pos);
    }

    @Test
    public void listLoadMoreRefreshAndOpenOne() throws Exception {
        StandInServer server = Stand.start();
        LoggedIn.resident(server);
        LockActivity home = Robolectric.buildActivity(LockActivity.class).setup().get();
        home.findViewById(R.id.rl_lock_message).performClick();
        LockMessageActivity a = Robolectric.buildActivity(LockMessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        SwipeMenuRecyclerView list = a.findViewById(R.id.lv_lock_message);
        // 20 rows make up the first page; the newest message, numbered 22, is at row 0.
        Stand.await(() -> rows(list) == 20);
        assertEquals("张三用指纹打开了入户门锁(22)", ((TextView) row(list, 0).findViewById(R.id.tv_lock_message_content)).getText().toString());
        list.smoothScrollToPosition(20);
        // Sixty 16 ms frames, about one second, let the smooth scroll reach the end and start
        // loading more.
        for (int i = 0; i < 60; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Loading more appends the remaining two of the 22 seeded messages.
        Stand.await(() -> rows(list) == 22);

        // lm22 is the newest message, the one at row 0; its text is changed so the refresh can be
        // seen to fetch again.
        JsonObject newest = null;
        for (com.google.gson.JsonElement e : server.state().seed.getAsJsonArray("messages"))
            if ("lm22".equals(e.getAsJsonObject().get("offsetId").getAsString())) newest = e.getAsJsonObject();
        newest.addProperty("messageContent", "李四用卡打开了入户门锁");
        SwipeRefreshLayout refresh = a.findViewById(R.id.lock_message_list_refresh);
        // SwipeRefreshLayout gives no public way to fire its listener, so the private mListener
        // field is read by reflection and called as a pull-down would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        // A refresh reloads only the first page, so the count drops from 22 back to 20, and the
        // spinner must have stopped.
        Stand.await(() -> rows(list) == 20 && !refresh.isRefreshing());

        View first = row(list, 0);
        assertEquals("李四用卡打开了入户门锁", ((TextView) first.findViewById(R.id.tv_lock_message_content)).getText().toString());
        // The unread icon shows before the message is opened.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_message_icon).getVisibility());
        first.performClick();
        JsonObject stored = newest;
        // Opening the message sets messageState to 1 on the server's copy.
        Stand.await(() -> stored.get("messageState").getAsInt() == 1);
        // The row is looked up again each time because rebinding can give position 0 a different
        // view.
        Stand.await(() -> row(list, 0).findViewById(R.id.iv_message_icon).getVisibility() == View.INVISIBLE);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the refreshed text through the messageContent extra.
        assertEquals("李四用卡打开了入户门锁", detail.getStringExtra("messageContent"));
    }
}
