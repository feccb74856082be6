/*
 * Holds one person's link to a room as private fields, with a getter and a setter for each field
 * and no other logic.
 */
package com.hikvision.owner.function.house.add.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * It implements RetrofitBean, which marks it as a type used with the network layer.
 */
public class HousePeopleBean implements RetrofitBean {

    private String personnelRoomId;
    private String inhabitantId;
    private String userId;
    private String inhabitantName;
    /**
     * Stored as a raw int with no range check here; it stays 0 until it is set.
     */
    private int personnelType;
    private String mobile;
    /**
     * The check-in and check-out dates are kept as strings; nothing here parses them or checks
     * that check-out comes after check-in.
     */
    private String checkInDate;
    private String checkOutDate;
    /**
     * Stays false until set; the getter uses the boolean form isExpire.
     */
    private boolean expire;

    /**
     * Like personnelType, this is a raw int that stays 0 until set, and its meaning is decided
     * wherever it is read.
     */
    private int auditState;

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public String getPersonnelRoomId() {
        return personnelRoomId;
    }

    public void setPersonnelRoomId(String personnelRoomId) {
        this.personnelRoomId = personnelRoomId;
    }

    public String getInhabitantId() {
        return inhabitantId;
    }

    public void setInhabitantId(String inhabitantId) {
        this.inhabitantId = inhabitantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInhabitantName() {
        return inhabitantName;
    }

    public void setInhabitantName(String inhabitantName) {
        this.inhabitantName = inhabitantName;
    }

    public int getPersonnelType() {
        return personnelType;
    }

    public void setPersonnelType(int personnelType) {
        this.personnelType = personnelType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }
}
