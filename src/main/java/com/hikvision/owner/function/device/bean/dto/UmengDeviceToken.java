/*
 * Write-only request that reports a push device token for a user, together with a mobile type code
 * held as a string.
 */
package com.hikvision.owner.function.device.bean.dto;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 上报推送设备号，mobileType "1" 为 Android
 */
public class UmengDeviceToken implements RetrofitBean {
    private String token;
    private String userId;
    /**
     * Stored as a string code; nothing here limits it to the value given in the class comment.
     */
    private String mobileType;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }
}
