/*
 * Data holder for one person linked to a room, received as the list inside the listRoomPersons
 * response. Each field has a plain getter/setter pair and the class holds no logic: state and role
 * stay raw int codes and the check-in and check-out dates stay strings, so any decoding or date
 * parsing is left to the code that reads them.
 */
package com.hikvision.owner.function.house.housedetail.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class HousePeopleBean implements RetrofitBean {

    /**
     * 成员状态
     */
    private int auditState;

    /**
     * Separate from inhabitantId and userId; nothing in this class ties the three ids together.
     */
    private String personnelRoomId;

    /**
     * 房屋成员id
     */
    private String inhabitantId;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 成员姓名
     */
    private String inhabitantName;

    /**
     * 成员角色
     */
    private int personnelType;
    /**
     * 成员手机号
     */
    private String mobile;

    /**
     * 开始时间
     */
    private String checkInDate;

    /**
     * 结束时间
     */
    private String checkOutDate;

    /**
     * Holds the Java default false until a setter or converter assigns it.
     */
    private boolean expire;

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
