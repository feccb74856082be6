/*
 * Request body for a verify code call. It names a device serial, an exponent and a modulus passed
 * as strings, and an integer type.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class VerifyCodeReq implements RetrofitBean {
    private String deviceSerial;
    private String exponentStr;
    private String modulusStr;
    /**
     * Primitive int, so it is 0 rather than null when never set.
     */
    private int type;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getExponentStr() {
        return exponentStr;
    }

    public void setExponentStr(String exponentStr) {
        this.exponentStr = exponentStr;
    }

    public String getModulusStr() {
        return modulusStr;
    }

    public void setModulusStr(String modulusStr) {
        this.modulusStr = modulusStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
