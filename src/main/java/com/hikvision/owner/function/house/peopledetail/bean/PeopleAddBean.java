/*
 * Write-only request describing a person to add to a room: name, gender, mobile, credential type
 * and number, birthday, personnel type, stay dates and face image URL. Each setter stores its
 * value unchecked.
 */
package com.hikvision.owner.function.house.peopledetail.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 业主添加人员的请求体；gender 1 男 0 女
 */
public class PeopleAddBean implements RetrofitBean {
    private String communityId;
    private String roomId;
    private String name;
    /**
     * Gender code as an int; 0 if never set, which the class comment maps to female.
     */
    private int gender;
    private String mobile;
    /**
     * Credential type code; 0 if never set.
     */
    private int credentialType;
    private String credentialNumber;
    private String birthday;
    /**
     * Personnel type code; 0 if never set.
     */
    private int personnelType;
    /**
     * Stay dates are raw strings, with no format check.
     */
    private String checkInDate;
    private String checkOutDate;
    /**
     * Face image URL string; null if never set.
     */
    private String faceUrl;

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCredentialType(int credentialType) {
        this.credentialType = credentialType;
    }

    public void setCredentialNumber(String credentialNumber) {
        this.credentialNumber = credentialNumber;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
