/*
 * Tracks activity lifecycle events across the application. Created activities are pushed onto
 * ActivityStack and destroyed ones are removed from it. Four static counters tally start, resume,
 * pause and stop events, and isForeground and isResumed compare them in pairs. The counters only
 * move once an instance is registered as the application's lifecycle callback.
 */
package com.hikvision.commonlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hikvision.commonlib.util.ActivityStack;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static int startedCount = 0;
    private static int resumedCount = 0;
    private static int pausedCount = 0;
    private static int stoppedCount = 0;


    @Override
    public void onActivityCreated(Activity activity, Bundle outState) {
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }

    public static boolean isForeground(){
        // True while some started activity has not yet stopped. For example, started 3 and stopped
        // 2 gives true, while 2 and 2 gives false.
        return startedCount > stoppedCount;
    }

    public static boolean isResumed(){
        return resumedCount > pausedCount;
    }
}
