/*
 * Write-only request naming the one device to delete, by its id.
 */
package com.hikvision.owner.function.devices.manager.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class DeviceDeleteReq implements RetrofitBean {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
