/*
 * Request body for sending a call signal, carrying the call ID, device serial, room number and a
 * command type. cmdType is expected to hold one of the static strings below, such as answer,
 * reject or hangUp.
 */
package com.hikvision.owner.function.callin.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;

/**
 * 发送来电信令
 */

public class CallingStatusReq implements RetrofitBean, Serializable {
    private String callId;
    private String cmdType;
    private String deviceSerial;
    private  String roomNum ;//房间号

    /**
     * These are static but not final, so any code can reassign them. Compare against them by value
     * with equals.
     */
    public static String REQUEST = "getCardId";//请求刷卡
    public static String ANSWER = "answer";//应答
    public static String REJECT = "reject";//拒绝,挂断
    public static String DEVICEONCALL = "deviceOnCall";//呼叫中
    public static String HANGUP = "hangUp";
    public static String BELLTIMEOUT = "bellTimeout";//超时
    public static String CANCEL = "cancel";//取消呼入

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
