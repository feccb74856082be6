/*
 * Read-only response for one lock. batteryLevel stays a string, so callers must parse it before
 * doing any numeric work with it.
 */
package com.hikvision.owner.function.lock.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 门锁详情：状态、名称、电量（数字字符串）
 */
public class LockDetailBean implements RetrofitBean {
    private String deviceStaus;
    private String deviceName;
    private String batteryLevel;

    public String getDeviceStaus() {
        return deviceStaus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }
}
