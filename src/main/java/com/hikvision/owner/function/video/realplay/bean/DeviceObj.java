/*
 * One monitoring channel of a device. The serial and channel number together pick the stream that
 * RealPlayHelper plays, while channelId names the channel in requests such as UpdateRecentReq.
 * Status and picture URL have setters, so a list item can be updated in place, and isPlaying is a
 * public flag the UI can flip directly.
 */
package com.hikvision.owner.function.video.realplay.bean;

import java.io.Serializable;

/**
 * 监控点（通道）
 */
public class DeviceObj implements Serializable {
    private String deviceSerial;
    private int channelNo;
    private String channelId;
    private String channelName;
    private String deviceType;
    private int channelStatus;
    private String picUrl;
    public boolean isPlaying;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
