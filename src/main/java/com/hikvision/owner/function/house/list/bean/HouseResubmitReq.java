/*
 * Write-only request holding community, room, person type, check-in and check-out dates and
 * version; unlike AddHouseReq it has no order id or owner handle.
 */
package com.hikvision.owner.function.house.list.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 重新提交房屋审核的请求体
 */
public class HouseResubmitReq implements RetrofitBean {
    private String communityId;
    private String roomId;
    private int personType;
    /**
     * Dates are kept as raw strings, unchecked.
     */
    private String checkInDate;
    private String checkOutDate;
    /**
     * Version is an int; 0 unless set.
     */
    private int version;

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
