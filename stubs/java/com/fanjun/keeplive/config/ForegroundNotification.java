// Stand-in for the KeepLive library (com.fanjun.keeplive): the foreground notification's content.
package com.fanjun.keeplive.config;

public class ForegroundNotification {
    public final String title;
    public final String description;
    public final int iconRes;
    public final ForegroundNotificationClickListener listener;

    public ForegroundNotification(String title, String description, int iconRes, ForegroundNotificationClickListener listener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.listener = listener;
    }
}
