/*
 * Request body for registering a person under a room. Unset string fields stay null and unset int
 * fields stay 0.
 */
package com.hikvision.owner.function.addpeople.add.bean;

/**
 * 业主登记人员的请求参数
 */
public class PeopleAddReq {
    private String communityId;
    private String name;
    /**
     * Numeric code for the credential kind; its meaning is defined by the server.
     */
    private int credentialType;
    private String credentialNumber;
    private String mobile;
    private String roomId;
    private int personnelType;
    /**
     * Check-in and check-out dates are sent as plain strings.
     */
    private String checkInDate;
    private String checkOutDate;
    // "1":男 "0":女
    private String gender;
    private String birthday;
    private String faceUrl;

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCredentialType(int credentialType) {
        this.credentialType = credentialType;
    }

    public void setCredentialNumber(String credentialNumber) {
        this.credentialNumber = credentialNumber;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setPersonnelType(int personnelType) {
        this.personnelType = personnelType;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
