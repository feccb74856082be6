/*
 * Write-only request carrying a device id and the new device name to store for it.
 */
package com.hikvision.owner.function.devices.name.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class UpdateRoomNameReq implements RetrofitBean {
    private String deviceId;
    private String deviceName;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
