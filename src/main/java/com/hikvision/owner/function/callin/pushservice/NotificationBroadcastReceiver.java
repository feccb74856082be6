/*
 * Receives the delete intent of the call notification built by CallMessageHandler and answers it
 * with a stop_ring broadcast, so ringing stops when the notification is dismissed. Intents without
 * the matching extra are only logged.
 */
package com.hikvision.owner.function.callin.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 通知广播receiver
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * EXTRA_TYPE serves as the expected value stored under the EXTRA_DATA key.
     */
    public static final String EXTRA_TYPE = "notification_type";
    public static final String EXTRA_DATA = "notification_data";

    private static final String TAG = "NotificationBroadcastRe";

    public NotificationBroadcastReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            return;
        }
        String action = intent.getStringExtra(EXTRA_DATA);
        if (EXTRA_TYPE.equals(action)) {
            Log.d(TAG, "onReceive: " + action);
            //删除通知
            Intent i = new Intent();
            i.setAction("stop_ring");
            context.sendBroadcast(i);
        } else {
            Log.d(TAG, "onReceive: ");
        }
    }
}
