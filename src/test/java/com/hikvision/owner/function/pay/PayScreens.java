package com.hikvision.owner.function.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.R;
import com.hikvision.owner.function.pay.detail.PayDetailActivity;
import com.hikvision.owner.function.pay.list.PayListActivity;
import com.hikvision.owner.support.Stand;
import com.hikvision.owner.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

/**
 * Signs user u1 in as login leaves it (community c1), starts screens, and destroys them after a test so
 * that no screen of an earlier test stays on the event bus.
 */
public class PayScreens {
    private final List<ActivityController<?>> started = new ArrayList<>();
    public final StandInServer server = Stand.start();

    public PayScreens() {
        Context ctx = RuntimeEnvironment.getApplication();
        server.state().tokens.put("pay-token", "u1");
        PrefsStore.setToken(ctx, "pay-token");
        PrefsStore.setUserId(ctx, "u1");
        PrefsStore.setCommunityId(ctx, "c1");
    }

    /** The bill list as the home grid opens it. */
    public PayListActivity list() {
        return start(PayListActivity.class, new Intent());
    }

    /** The detail of the first bill of a list tab, opened the way a click on that item opens it. */
    public PayDetailActivity openDetail(int listId) {
        PayListActivity a = list();
        RecyclerView rv = a.findViewById(listId);
        Stand.await(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        PayDetailActivity d = start(PayDetailActivity.class, shadowOf(a).getNextStartedActivity());
        Stand.await(() -> ((TextView) d.findViewById(R.id.tv_pay_detail_title)).length() > 0);
        return d;
    }

    /** WeChat hands its result back the way it does: it opens the app's entry activity. */
    public void weChatReturns(int errCode) {
        start(WXPayEntryActivity.class, new Intent().putExtra("_wxapi_baseresp_errcode", errCode));
    }

    /** The newest dialog of a type that is showing, or null. */
    public static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i)) && all.get(i).isShowing()) return type.cast(all.get(i));
        }
        return null;
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    public void destroyAll() {
        for (ActivityController<?> c : started) c.destroy();
    }
}
