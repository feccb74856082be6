/*
 * Request body for remote door control. It pairs a device serial with a command string taken from
 * the static values below.
 */
package com.hikvision.owner.function.callin.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 来电开门所用的bean
 */

public class OpenDoorCommand implements RetrofitBean {
    /**
     * Values for cmd. Each is sent as a plain string, so matching depends on the exact spelling
     * and case.
     */
    public static String OPEN = "open";//开
    public static String CLOSE = "close";//关
    public static String ALWAYSOPEN = "alwaysOpen";//常开
    public static String ALWAYSCLOSE = "alwaysClose";//常关
    public static String VISITORCALLLADDER = "visitorCallLadder";//访客呼梯
    public static String HOUSEHOLDCALLLADDER = "householdCallLadder";//住户呼梯


    private String cmd;//操作命令
    private String deviceSerial;//设备序列号

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
