/*
 * Write-only request body for a complaint or suggestion: the text, uploaded image URLs, who is
 * submitting and where they live. The static constants give the int codes for status and
 * personType, so callers should pass them instead of literals; for example, setStatus(complaint)
 * sends 1.
 */
package com.hikvision.owner.function.suggestion.bean;

import java.util.List;

/**
 * 提交投诉建议的请求体
 */
public class SuggestionAddReq {
    /** status：投诉 / 建议 */
    public static final int complaint = 1;
    public static final int advice = 0;
    /** personType：业主 / 租户 / 家属 */
    public static final int owner = 1;
    public static final int tenant = 2;
    public static final int family = 3;

    private String content;
    private int status;
    private int personType;
    private List<String> imgUrls;
    private String userName;
    private String communityId;
    private String communityName;
    private String unitName;
    private String roomName;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Expects complaint (1) or advice (0); no other value is rejected here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public void setImgUrls(List<String> imgUrls) {
        // Stored by reference and serialized as the list stands at send time.
        this.imgUrls = imgUrls;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
