/*
 * Receives callbacks from the push SDK's GTIntentService and passes the useful ones on to the app.
 * When the SDK assigns a client ID, it is saved as the device token and announced both on EventBus
 * and as a broadcast. Pass-through message payloads go to PushReceiver, arriving notifications
 * wake the screen, and the remaining callbacks only log. On destroy the service broadcasts
 * "serviceDead" so listeners learn it has stopped.
 */
package com.hikvision.owner.function.push.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hikvision.commonlib.util.DeviceUtil;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.owner.function.push.message.PushReceiver;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.simple.eventbus.EventBus;

public class GTPushIntentService extends GTIntentService {
    public static final String TAG = "GTPushIntentService";

    /**
     * The system creates the service through this public no-argument constructor, so it has to
     * stay.
     */
    public GTPushIntentService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG,"onCreate: " );
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG,"onReceiveServicePid: " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String cid) {
        Log.d(TAG,"onReceiveClientId: " + cid);
        // The token is saved before it is announced, so a listener that reads AppPrefs on either
        // notification already sees the new value.
        AppPrefs.setDeviceToken(cid);
        EventBus.getDefault().post(cid, "TAG_DEVICE_TOKEN");
        // The same ID also goes out as a system broadcast, with TAG_DEVICE_TOKEN as both action
        // and extra key, for receivers that are not on EventBus.
        Intent intent = new Intent();
        intent.setAction("TAG_DEVICE_TOKEN");
        intent.putExtra("TAG_DEVICE_TOKEN", cid);
        sendBroadcast(intent);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtil.debug("onReceiveMessageData: " + new String(msg.getPayload()));
        // The payload bytes are decoded with the platform default charset before the text is
        // handed to PushReceiver.
        PushReceiver.onReceiveMessage(context,true, new String(msg.getPayload()));
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG,"onReceiveOnlineState: " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG,"onReceiveCommandResult: " + cmdMessage.getAction());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.d(TAG,"onReceiveOnlineState: " + msg.getContent());
        // Waking the screen lets the new notification be seen on a dimmed device.
        DeviceUtil.wakeUpScreen(context);
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d(TAG, "onReceiveOnlineState: " + msg.getContent());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent();
        intent.setAction("serviceDead");
        sendBroadcast(intent);
        Log.d(TAG,"onDestroy: " );
    }
}
