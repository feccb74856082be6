/*
 * Write-only request body naming a lock by community id and device serial. It has setters only, so
 * both are filled before sending.
 */
package com.hikvision.owner.function.lock.device.add.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 开启门锁本地认证请求
 */
public class OpenVerifyReq implements RetrofitBean {
    private String communityId;
    private String deviceSerial;

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
