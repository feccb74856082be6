package com.hikvision.commonlib.util;

/**
 * 点击间隔控制
 */
public class ClickThrottle {

    /**
     * 上次的点击时间
     */
    private static long lastClickTime;

    /**
     * 记录当前点击的时间
     * @param click
     */
    public static void setLastClickTime(long click){
        lastClickTime = click;
    }

    /**
     * 判断当前时间与上次点击时间的差是否超过3000毫秒
     * @param current   点击的时间
     * @return  true代表间隔超过3000毫秒
     */
    public static boolean isClickTooFast(long current){
        if (current - lastClickTime > 3000L) {
            return true;
        }
        return false;
    }
}
