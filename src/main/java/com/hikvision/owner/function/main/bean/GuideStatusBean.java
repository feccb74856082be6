/*
 * Response bean holding a guide status, an audit state type, a phone string and a boolean room
 * flag; it only stores and returns them.
 */
package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class GuideStatusBean implements RetrofitBean{
    /**
     * Int fields here default to 0 and the boolean to false, so a bean whose fields were never set
     * reads as 0 and false, not as missing.
     */
    private int guideStatus;

    private int auditStateType;

    private String phone;
    /**
     * true 有绑定房屋身份 false 无绑定房屋身份
     */
    private boolean hasRoomIgnoreCommunity;

    public int getGuideStatus() {
        return guideStatus;
    }

    public void setGuideStatus(int guideStatus) {
        this.guideStatus = guideStatus;
    }

    public int getAuditStateType() {
        return auditStateType;
    }

    public void setAuditStateType(int auditStateType) {
        this.auditStateType = auditStateType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isHasRoomIgnoreCommunity() {
        return hasRoomIgnoreCommunity;
    }

    public void setHasRoomIgnoreCommunity(boolean hasRoomIgnoreCommunity) {
        this.hasRoomIgnoreCommunity = hasRoomIgnoreCommunity;
    }
}
