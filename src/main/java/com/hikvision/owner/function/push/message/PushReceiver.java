/*
 * Entry point for pushed payloads. It parses the JSON into PushInfoBean, turns the extra block
 * into a call info through CallInfoParser, and posts that to a new CallMessageHandler under one of
 * two message codes. A payload that fails to parse or lacks parts stops quietly at one of the null
 * checks.
 */
package com.hikvision.owner.function.push.message;

import android.app.Application;
import android.content.Context;

import com.hikvision.commonlib.util.GsonUtil;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.owner.function.callin.CallInfoParser;
import com.hikvision.owner.function.callin.bean.ZHYJCallInfo;
import com.hikvision.owner.function.callin.pushservice.CallMessageHandler;
import com.hikvision.owner.function.push.bean.PushInfoBean;

/**
 * 推送透传消息：解析呼叫信息，交给 CallMessageHandler 处理
 */
public class PushReceiver {

    public static void onReceiveMessage(Context context, boolean fromSdk, String payload) {
        LogUtil.debug("PushReceiver onReceiveMessage: fromSdk = " + fromSdk);
        // fromSdk only affects the log line; payloads from both sources are handled the same way.
        PushInfoBean pushInfo = GsonUtil.fromJson(PushInfoBean.class, payload);
        if (pushInfo == null || pushInfo.getExtra() == null) {
            return;
        }
        ZHYJCallInfo callInfo = CallInfoParser.parseCallInfo(pushInfo.getExtra());
        if (callInfo == null) {
            return;
        }
        // 10064：已被其他人接听
        int what = "10064".equals(callInfo.getMessageType())
                ? CallMessageHandler.MSG_ALREADY_ANSWERED : CallMessageHandler.MSG_CALL_INFO;
        // A new handler is built for each message on the application context, so it holds no
        // reference to the caller's context. The message is queued rather than handled inline.
        new CallMessageHandler((Application) context.getApplicationContext())
                .obtainMessage(what, callInfo).sendToTarget();
    }
}
