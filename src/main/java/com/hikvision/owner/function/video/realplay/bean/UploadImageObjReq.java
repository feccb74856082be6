/*
 * Request body that reports one captured picture: its URL, channel, source type, capture type,
 * capture time and community. Every field is held as a string, and no format is checked here.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 上报图片的url
 */
public class UploadImageObjReq implements RetrofitBean {

    /**
     * 图片地址
     */
    private String bigPicUrl;
    /**
     * 通道id
     */
    private String channelId;
    /**
     * 设备来源
     */
    private String sourceType;
    /**
     * 抓拍类型
     */
    private String captureType;

    /**
     * 抓拍时间
     */
    private String captureTime;

    /**
     * Community of the capture. Like the other fields it is a plain string, so callers must supply
     * it in whatever form the server expects.
     */
    private String communityId;

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getCaptureType() {
        return captureType;
    }

    public void setCaptureType(String captureType) {
        this.captureType = captureType;
    }

    public String getCaptureTime() {
        return captureTime;
    }

    public void setCaptureTime(String captureTime) {
        this.captureTime = captureTime;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
