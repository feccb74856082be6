// Stand-in for the KeepLive library (com.fanjun.keeplive), which no registry serves. A plain
// stand-in: it keeps no process alive; it remembers the notification and reports that it works.
package com.fanjun.keeplive;

import android.content.Context;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

public class KeepLive {
    public enum RunMode {
        ENERGY, ROGUE
    }

    public static ForegroundNotification foregroundNotification;

    public static void startWork(Context context, RunMode mode, ForegroundNotification notification, KeepLiveService service) {
        foregroundNotification = notification;
        service.onWorking();
    }
}
