/*
 * Turns a push payload into call details. The payload's ext string must split on commas into
 * exactly four parts, giving a message type code, device serial, time and call ID, in that order.
 * Room info, room number and community ID are copied straight from the push bean.
 */
package com.hikvision.owner.function.callin;

import android.support.annotation.NonNull;

import com.hikvision.owner.function.callin.bean.ZHYJCallInfo;
import com.hikvision.owner.function.push.bean.PushInfoBean;

public class CallInfoParser {

    /**
     * 解析呼叫信息
     */
    public static ZHYJCallInfo parseCallInfo(@NonNull PushInfoBean.ExtraBean extraBean) {
        ZHYJCallInfo callInfo = new ZHYJCallInfo();
        // For example, "10062,SN1,T1,C1" splits into four parts. "10062,SN1,T1" gives three parts,
        // and null is returned.
        String[] arr = extraBean.getExt().split(",");
        if (arr.length != 4) {
            return null;
        }
        String deviceSN;
        String time;
        String callID;
        // A first part that is not one of the three listed codes leaves messageType null, but the
        // info is still returned.
        if ("10062".equals(arr[0])) {
            callInfo.setMessageType("10062");
        } else if ("10063".equals(arr[0])) {
            callInfo.setMessageType("10063");
        } else if ("10064".equals(arr[0])) {
            callInfo.setMessageType("10064");
        }
        {
            deviceSN = (arr[1]);
            time = (arr[2]);
            callID = (String.valueOf(arr[3]));

            callInfo.setDeviceSN(deviceSN);
            callInfo.setTime(time);
            callInfo.setCallID(callID);
            callInfo.setRoomInfo(extraBean.getRoomInfo());
            callInfo.setRoomNumber(extraBean.getRoomNumber());
            callInfo.setCommunityId(extraBean.getCommunityId());

            return callInfo;
        }
    }
}
