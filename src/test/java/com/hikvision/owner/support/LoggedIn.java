package com.hikvision.owner.support;

import android.content.Context;

import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;

import stubserver.StandInServer;

/** Leaves the prefs as a successful login of the seeded resident (u1, community c1) does. */
public final class LoggedIn {
    public static void resident(StandInServer server) {
        Context app = BaseApp.getApplication();
        server.state().tokens.put("tk-u1", "u1");
        PrefsStore.setToken(app, "tk-u1");
        PrefsStore.setUserId(app, "u1");
        PrefsStore.setName(app, "张三");
        PrefsStore.setCommunityId(app, "c1");
        PrefsStore.setCommunityName(app, "示例花园");
    }
}
