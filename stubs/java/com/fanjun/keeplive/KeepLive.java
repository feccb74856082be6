// Stand-in for the KeepLive library (com.fanjun.keeplive), which no registry serves. A plain
// stand-in: it keeps no process alive; it posts the foreground notification, hands its tap to the
// click listener and reports that it works.
package com.fanjun.keeplive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public class KeepLive {
    public enum RunMode {
        ENERGY, ROGUE
    }

    private static final String CLICK = "com.fanjun.keeplive.CLICK_NOTIFICATION";

    /**
     * The run mode is ignored in this stub, whereas the KeepLive library uses it to choose how it
     * keeps the process alive.
     */
    public static void startWork(Context context, RunMode mode, ForegroundNotification notification, KeepLiveService service) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                notification.listener.foregroundNotificationClick(c, intent);
            }
        }, new IntentFilter(CLICK), Context.RECEIVER_NOT_EXPORTED);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("keeplive", notification.title, NotificationManager.IMPORTANCE_LOW));
        manager.notify(13691, new Notification.Builder(context, "keeplive")
                .setContentTitle(notification.title)
                .setContentText(notification.description)
                .setSmallIcon(notification.iconRes)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(context, 0,
                        new Intent(CLICK).setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE))
                .build());
        service.onWorking();
    }
}
