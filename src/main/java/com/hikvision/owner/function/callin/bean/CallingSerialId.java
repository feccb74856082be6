/*
 * Request body for the call-status query. It holds only the device serial of the calling device.
 */
package com.hikvision.owner.function.callin.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 获取来电状态需要的参数
 */

public class CallingSerialId implements RetrofitBean {
    private String deviceSerial;

    public String getDeviceSeial() {
        return deviceSerial;
    }

    public void setDeviceSeial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
