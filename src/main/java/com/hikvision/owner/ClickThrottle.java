/*
 * Rejects a repeat click on the same view id within MAX_INTERVAL_MS of the last allowed one. One
 * static id and timestamp are shared by all callers, so a click on a different id is always
 * allowed and becomes the new reference.
 */
package com.hikvision.owner;

/**
 * 设置按钮节流,防止一段时间内重复点击,两次间隔最少MAX_INTERVAL_MS
 */
public class ClickThrottle {
    private static final int MAX_INTERVAL_MS = 1000;

    private static int lastClickId = 0;
    private static long lastClickTime = 0L;

    /**
     * 两次点击间隔最少MAX_INTERVAL_MS
     */
    public static boolean allowClick(int vid) {
        boolean allow;
        long curTime = System.currentTimeMillis();
        if (vid == lastClickId && lastClickTime != 0 && curTime - lastClickTime < MAX_INTERVAL_MS) {//点击同一个view,并且不满1s
            // Blocked clicks do not move lastClickTime: clicks on id 5 at 0, 400 and 1000 ms give
            // allow, block, allow.
            allow = false;
        } else {
            allow = true;
            lastClickId = vid;
            lastClickTime = curTime;
        }
        return allow;
    }
}
