/*
 * Editable details of one room member. Most fields have a getter and a setter, while
 * personnelRoomId and isCertification are read-only. The public localPicUrl holds a local face
 * photo path alongside the remote faceUrl, so code can keep a pending photo without overwriting
 * the stored URL.
 */
package com.hikvision.owner.function.house.peopledetail.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 人员简要详情；credentialType 1 身份证 2 护照 3 其他，personnelType 2 租客 3 家属，gender 1 男 0 女
 */
public class PeopleDetailBean implements RetrofitBean {
    /**
     * Read-only identifier; null unless filled from outside.
     */
    private String personnelRoomId;
    private String inhabitantName;
    /**
     * Gender code; 0 if never set, which the class comment maps to female.
     */
    private int gender;
    private String mobile;
    /**
     * Credential code from the class comment's list; nothing here limits the value.
     */
    private int credentialType;
    private String credentialNumber;
    private String birthday;
    /**
     * Personnel type code; the class comment lists only 2 and 3, but any int is stored.
     */
    private int personnelType;
    private String checkInDate;
    private String checkOutDate;
    /**
     * Remote face image URL; setFaceUrl replaces it without touching localPicUrl.
     */
    private String faceUrl;
    /**
     * Certification flag stored as an int rather than a boolean; 0 if never set.
     */
    private int isCertification;
    /**
     * 本地待上传的人脸照片
     */
    public String localPicUrl;

    public String getPersonnelRoomId() {
        return personnelRoomId;
    }

    public String getInhabitantName() {
        return inhabitantName;
    }

    public void setInhabitantName(String inhabitantName) {
        this.inhabitantName = inhabitantName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(int credentialType) {
        this.credentialType = credentialType;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public void setCredentialNumber(String credentialNumber) {
        this.credentialNumber = credentialNumber;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getPersonnelType() {
        return personnelType;
    }

    public void setPersonnelType(int personnelType) {
        this.personnelType = personnelType;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getIsCertification() {
        return isCertification;
    }
}
