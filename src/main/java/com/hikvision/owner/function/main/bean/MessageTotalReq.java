/*
 * Query body for paging unread messages, with setters only. Every field is a String, including
 * pageNo, pageSize and messageTimeLong, so numbers must be turned into text before they are set.
 * Fields that are never set stay null.
 */
package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 未读消息分页查询条件
 */
public class MessageTotalReq implements RetrofitBean {
    private String communityId;
    private String messageGroup;
    private String messageTime;
    /**
     * messageTime and messageTimeLong are separate fields, so setting one does not fill the other.
     */
    private String messageTimeLong;
    private String offsetId;
    private String pageNo;
    private String pageSize;
    private String pageType;
    private String type;

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setMessageGroup(String messageGroup) {
        this.messageGroup = messageGroup;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageTimeLong(String messageTimeLong) {
        this.messageTimeLong = messageTimeLong;
    }

    public void setOffsetId(String offsetId) {
        this.offsetId = offsetId;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
