/*
 * Application entry point. It stores a static instance, switches the API base URL to the
 * development one when a saved preference asks for it, then initialises sharing and starts the
 * keep-alive helper.
 */
package com.hikvision.owner;

import android.content.Context;

import com.example.umengsdk.UmengShareHelper;
import com.hikvision.commonlib.base.BaseApp;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;

/**
 * 应用入口：恢复保存的环境切换，初始化分享，开启保活
 */
public class MyApplication extends BaseApp {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Valid only after onCreate has run; before that, instance is null.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Applied before sharing init and keep-alive start, which both run later in this method.
        if (PrefsStore.isUrlType(this)) {
            ApiConfig.setBaseUrl(ApiConfig.devBaseUrl);
        }
        UmengShareHelper.init(this, BuildInfo.DEBUG);
        KeepAliveUtil.startKeepLive(this);
    }
}
