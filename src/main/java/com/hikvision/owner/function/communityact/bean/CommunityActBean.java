/*
 * One community activity in a list, with id, title, place, registration deadline, image URLs and a
 * state code, all read-only; it implements Serializable so instances can pass through Java
 * serialization.
 */
package com.hikvision.owner.function.communityact.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 小区活动列表项
 */
public class CommunityActBean implements Serializable {
    private String activityId;
    private String title;
    private String activityPlace;
    /**
     * Kept as a raw string; no date parsing happens here.
     */
    private String registrationEndTime;
    /**
     * Plain URL strings; null if never set, so check before indexing.
     */
    private List<String> imgUrls;
    /**
     * 活动状态 0：未开始，1：进行中，2：已结束
     */
    private int activityState;

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityPlace() {
        return activityPlace;
    }

    public String getRegistrationEndTime() {
        return registrationEndTime;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public int getActivityState() {
        return activityState;
    }
}
