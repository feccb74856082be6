/*
 * Application subclass that stores itself in a static field during onCreate and registers an
 * AppLifecycleTracker for activity lifecycle callbacks; getApplication returns null until onCreate
 * has run.
 */
package com.hikvision.commonlib.base;

import android.app.Application;

import com.hikvision.commonlib.AppLifecycleTracker;

/**
 * 应用基类，提供全局 Application
 */
public class BaseApp extends Application {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
    }
}
