/*
 * Write-only request body holding community, room, order id, person type, check-in and check-out
 * dates, owner handle and version, each set separately without validation.
 */
package com.hikvision.owner.function.house.add.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 新增、续租、重新提交房屋的请求体
 */
public class AddHouseReq implements RetrofitBean {
    private String communityId;
    private String roomId;
    /**
     * Order id string; null if never set.
     */
    private String orderId;
    /**
     * Person type as an int; 0 if never set.
     */
    private int personType;
    /**
     * Dates are raw strings; no format is checked here.
     */
    private String checkInDate;
    private String checkOutDate;
    private String ownerHandle;
    /**
     * Version number sent with the request; 0 if never set.
     */
    private int version;

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public void setOwnerHandle(String ownerHandle) {
        this.ownerHandle = ownerHandle;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
