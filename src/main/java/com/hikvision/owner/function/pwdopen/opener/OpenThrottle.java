package com.hikvision.owner.function.pwdopen.opener;

/**
 * 开门节流控制
 */
public class OpenThrottle {
    /**
     * 上次开门事件发生时间
     */
    private static long lastEventTime;

    /**
     * 上次开门时间
     */
    private static long lastOpenTime;

    /**
     * 记录开门事件发生时间
     *
     * @param current 当前时间，通常为新开门事件的时间
     */
    public static void recordEvent(long current) {
        // Only sets the time; it never grants or denies an open.
        lastEventTime = current;
    }

    /**
     * 判断是否可以执行开门操作
     *
     * @param current 当前时间，通常为新开门事件的时间
     * @return 若 {@code current} 距离 {@link #lastOpenTime} 超过 {@code 6s} 且距离
     * {@link #lastEventTime} 超过 {@code 2s} 则允许开门，并返回 true
     */
    public static boolean tryOpen(long current) {
        // Both windows are inclusive. After an open at 0, the next open is allowed from 6001 ms.
        // After an event at 0, opens are allowed from 2001 ms. Only a granted open updates
        // lastOpenTime.
        if (current - lastOpenTime <= 6000) return false;
        if (current - lastEventTime <= 2000) return false;
        lastOpenTime = current;
        return true;
    }
}
