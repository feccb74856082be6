/*
 * Request bean that sends a device serial, the exponent and modulus strings of a public key, and
 * an integer type. Its exponentStr, modulusStr and type match OSSEncryptParam's fields, so values
 * can be copied across one by one.
 */
package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class VerifyCodeReq implements RetrofitBean{

    /**
     * 设备序列号
     */
    private String deviceSerial;

    /**
     * RSA 算法计算公钥指数 e 值
     */
    private String exponentStr;

    /**
     * RSA 算法计算公钥模 n 值
     */
    private String modulusStr;

    /**
     * Not interpreted here; it is sent as the value the caller set, or 0 if it was never set.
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
