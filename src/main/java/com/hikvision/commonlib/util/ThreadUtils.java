/*
 * Runs tasks on the main thread through one Handler, or on a shared cached thread pool that
 * creates threads as needed and reuses idle ones.
 */
package com.hikvision.commonlib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程与后台线程调度
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static void executeInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        // Only tasks still waiting on the main Handler can be removed, and only by passing the
        // same Runnable instance.
        MAIN.removeCallbacks(runnable);
    }
}
