/*
 * Read-only lock list item. It is Serializable because DeviceManagerActivity reads a List of these
 * from the "device_list" intent extra.
 */
package com.hikvision.owner.function.lock.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;

/**
 * 门锁列表项；toString 为设备名称（切换门锁的列表显示它）
 */
public class LockBean implements RetrofitBean, Serializable {
    private String deviceId;
    private String deviceName;
    private String deviceModel;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Returns deviceName as is, so a lock with no name prints as null.
     */
    @Override
    public String toString() {
        return deviceName;
    }
}
