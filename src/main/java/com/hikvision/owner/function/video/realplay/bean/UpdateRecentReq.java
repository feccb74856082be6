/*
 * Request body recording that a channel was viewed, pairing its channel id with the community id.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 记录最近查看的监控点
 */
public class UpdateRecentReq implements RetrofitBean {
    private String channelId;
    private String communityId;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
