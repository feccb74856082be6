/*
 * Holds the dynamic password response as three string properties (the code, a virtual person id
 * and a validity time), each with a plain getter and setter. Implementing RetrofitBean marks it as
 * a response type. No parsing or checking happens here, so null or malformed values pass through
 * unchanged.
 */
package com.hikvision.owner.function.pwdopen.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * @Description: 动态密码
 */

public class PwdRes implements RetrofitBean {

    private String dynacmicCode;

    private String virtualPersonId;

    private String dynamicValidityTime;

    public String getDynacmicCode() {
        return dynacmicCode;
    }

    public void setDynacmicCode(String dynacmicCode) {
        this.dynacmicCode = dynacmicCode;
    }

    public String getVirtualPersonId() {
        return virtualPersonId;
    }

    public void setVirtualPersonId(String virtualPersonId) {
        this.virtualPersonId = virtualPersonId;
    }

    public String getDynamicValidityTime() {
        return dynamicValidityTime;
    }

    public void setDynamicValidityTime(String dynamicValidityTime) {
        this.dynamicValidityTime = dynamicValidityTime;
    }
}
