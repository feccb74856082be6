/*
 * Holds the text and icon settings for one notification: a main title, a subtitle, an extra
 * content line, and two drawable resource IDs, one for the notification icon and one for the title
 * icon.
 */
package com.hikvision.owner.function.push.bean;

import android.support.annotation.DrawableRes;

import com.hikvision.commonlib.base.RetrofitBean;

public class NotificationBean implements RetrofitBean {
    //通知栏主标题
    private String title;
    //通知栏副标题
    private String text;
    /* 标题内容 */
    private String subContent;
    //通知栏icon
    private int notificationIcon;
    //标题icon
    private int titleIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    /**
     * Both icon setters take drawable resource IDs, so neither holds image data; an icon that is
     * never set stays 0.
     */
    public void setNotificationIcon(@DrawableRes int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public int getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(@DrawableRes int titleIcon) {
        this.titleIcon = titleIcon;
    }
}
