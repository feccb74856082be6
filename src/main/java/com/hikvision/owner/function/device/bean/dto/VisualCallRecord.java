/*
 * Write-only record of one intercom call: duration, device serial, call id, event time and user
 * id, each set on its own with no validation.
 */
package com.hikvision.owner.function.device.bean.dto;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 可视对讲通话记录
 */
public class VisualCallRecord implements RetrofitBean {
    /**
     * Duration as an int with no unit fixed here; 0 if never set.
     */
    private int callDuration;
    private String devSerial;
    private String callId;
    /**
     * Event time kept as a raw string; no format is enforced.
     */
    private String eventTime;
    private String userId;

    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public void setDevSerial(String devSerial) {
        this.devSerial = devSerial;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
