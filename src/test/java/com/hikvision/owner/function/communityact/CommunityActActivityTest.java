/*
 * Checks the community activity list and its detail screen against a StandInServer, with the login
 * state written before every test. The list test checks paging: 25 items at first, 27 after one
 * load-more, and a no-more toast with the count unchanged after another. The other two tests tap a
 * card, build CommunityActDetailActivity from the intent that the tap starts, and wait for a title
 * before reading the fields. One of them checks the free price text shown for an item without a
 * cost.
 */
package com.hikvision.owner.function.communityact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.communityact.detail.CommunityActDetailActivity;
import com.hikvision.owner.support.Stand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunityActActivityTest {
    private Application app;

    @Before
    public void logIn() {
        // Starts the server for each test and maps tok to u1. The stored user u1 and community c1
        // give the list requests a community to ask for.
        Stand.start().state().tokens.put("tok", "u1");
        app = RuntimeEnvironment.getApplication();
        PrefsStore.setToken(app, "tok");
        PrefsStore.setUserId(app, "u1");
        PrefsStore.setCommunityId(app, "c1");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listLoadsPagesAndSaysWhenThereAreNoMore() {
        CommunityActActivity a = Robolectric.buildActivity(CommunityActActivity.class, new Intent(app, CommunityActActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.community_act_list);
        // Pages load asynchronously, and the first load here holds 25 items.
        Stand.await(() -> list.getAdapter().getItemCount() == 25);
        View card = list.getLayoutManager().findViewByPosition(0);
        assertEquals("亲子手工课", text(card, R.id.tv_title));
        assertEquals("活动地点：会所2楼", text(card, R.id.tv_address));
        assertEquals(View.VISIBLE, card.findViewById(R.id.imv_state).getVisibility());

        // autoLoadMore fires the refresh layout's load-more callback directly. The next page adds
        // two items, which makes 27.
        a.smartRefreshLayout.autoLoadMore();
        Stand.await(() -> list.getAdapter().getItemCount() == 27);

        // A further load-more returns nothing, so the activity shows the no-more toast and the
        // count stays at 27.
        a.smartRefreshLayout.autoLoadMore();
        Stand.await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(27, list.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheTappedActivity() {
        CommunityActActivity a = Robolectric.buildActivity(CommunityActActivity.class, new Intent(app, CommunityActActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.community_act_list);
        Stand.await(() -> list.getAdapter().getItemCount() > 0);
        list.getLayoutManager().findViewByPosition(0).performClick();

        // The tapped card's intent is recorded and not launched, so the detail screen is built
        // from it and receives the selected item.
        Intent next = shadowOf(a).getNextStartedActivity();
        CommunityActDetailActivity d = Robolectric.buildActivity(CommunityActDetailActivity.class, next).setup().get();
        // The detail data arrives asynchronously, and a non-empty title marks it as loaded.
        Stand.await(() -> !text(d.getWindow().getDecorView(), R.id.title).isEmpty());
        View v = d.getWindow().getDecorView();
        assertEquals("和孩子一起做灯笼", text(v, R.id.content));
        assertEquals("2026-12-20 14:00", text(v, R.id.act_start_time));
        assertEquals("12", text(v, R.id.act_people_num));
        assertEquals("30元", text(v, R.id.act_price));
        assertEquals("13900000000", text(v, R.id.act_phone));
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.imv_list)).getAdapter().getItemCount());
    }

    @Test
    public void activityWithoutCostIsFree() {
        CommunityActActivity a = Robolectric.buildActivity(CommunityActActivity.class, new Intent(app, CommunityActActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.community_act_list);
        Stand.await(() -> list.getAdapter().getItemCount() > 0);
        // Position 1 is the seeded item without a cost.
        list.getLayoutManager().findViewByPosition(1).performClick();

        CommunityActDetailActivity d = Robolectric.buildActivity(CommunityActDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        View v = d.getWindow().getDecorView();
        Stand.await(() -> !text(v, R.id.title).isEmpty());
        assertEquals("免费", text(v, R.id.act_price));
    }
}
