/*
 * Full details of one community activity: text fields, start, end and registration times as raw
 * strings, participant count, cost, contact, and a list of image entries that each wrap one URL.
 * Unlike the list item it is not Serializable, and every value is read-only.
 */
package com.hikvision.owner.function.communityact.detail.bean;

import java.util.List;

/**
 * 小区活动详情
 */
public class CommunityActDetailBean {
    private String title;
    private String content;
    private String activityPlace;
    private String activityStartTime;
    private String activityEndTime;
    /**
     * Participant count; 0 if never set.
     */
    private int participateNum;
    /**
     * Cost as a whole number with no unit stated here; 0 if never set.
     */
    private int activityCost;
    private String contact;
    private String contactInfo;
    private String registrationEndTime;
    /**
     * Each image is wrapped in a UrlBean, unlike the list item's plain List<String>, so callers
     * read getImgUrl() on each entry.
     */
    private List<UrlBean> imgUrls;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActivityPlace() {
        return activityPlace;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public int getParticipateNum() {
        return participateNum;
    }

    public int getActivityCost() {
        return activityCost;
    }

    public String getContact() {
        return contact;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getRegistrationEndTime() {
        return registrationEndTime;
    }

    public List<UrlBean> getImgUrls() {
        return imgUrls;
    }

    public static class UrlBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
