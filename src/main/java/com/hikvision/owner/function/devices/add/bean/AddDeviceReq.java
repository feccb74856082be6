/*
 * Write-only request to add a device to a room in a community; the community id, room id, device
 * name, serial and validation code are each set separately, with no checks.
 */
package com.hikvision.owner.function.devices.add.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class AddDeviceReq implements RetrofitBean {
    private String communityId;
    private String deviceName;
    private String deviceSerial;
    /**
     * Set alongside the serial; no format check is done here.
     */
    private String validateCode;
    private String roomId;

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
