package com.hikvision.owner.function.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.function.pay.list.PayListActivity;
import com.hikvision.owner.support.Stand;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    public void destroyAll() {
        for (ActivityController<?> c : started) c.destroy();
    }
}
