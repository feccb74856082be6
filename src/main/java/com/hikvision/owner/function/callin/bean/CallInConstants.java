/*
 * Holds shared key strings for passing call details and device serials.
 */
package com.hikvision.owner.function.callin.bean;

/**
 * 来电常量
 */

public final class CallInConstants {
    //来电信息
    public static final String CALL_INFO_KEY = "CALL_INFO";
    public static final String DEVICE_SN_KEY = "DEVICE_SN";
}
