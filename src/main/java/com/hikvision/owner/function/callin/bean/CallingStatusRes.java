/*
 * Response payload of the call-status query. callStatus is compared against the ring, onCall and
 * idle strings below.
 */
package com.hikvision.owner.function.callin.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 来电状态
 */

public class CallingStatusRes implements RetrofitBean {
    private String callStatus;//呼叫状态
    public static String RING = "ring";//振铃
    public static String ONCALL = "onCall";//接通
    public static String IDLE = "idle";//空闲


    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }


}
