/*
 * Read-only detail of a registered person as returned by the server: identity, contact, room, stay
 * dates, face URL and two certification flags.
 */
package com.hikvision.owner.function.addpeople.add.bean;

/**
 * 登记人员详情
 */
public class PeopleDetailRes {
    private String inhabitantName;
    private int credentialType;
    private String credentialNumber;
    private String mobile;
    /**
     * Public fields that also have getters, so they can be read either way.
     */
    public String roomId;
    public String roomPathName;
    private int personnelType;
    private String checkInDate;
    private String checkOutDate;
    // "1":男 "0":女
    private String gender;
    private String birthday;
    private String faceUrl;
    // "2":手机号已认证
    private String phoneCertification;
    // "1":身份证已认证
    private String identityCertification;

    public String getInhabitantName() {
        return inhabitantName;
    }

    public int getCredentialType() {
        return credentialType;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomPathName() {
        return roomPathName;
    }

    public int getPersonnelType() {
        return personnelType;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getPhoneCertification() {
        return phoneCertification;
    }

    public String getIdentityCertification() {
        return identityCertification;
    }
}
