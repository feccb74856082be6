/*
 * Request body for adding a room or renewing a lease. It carries the person-type code, the
 * community, the stay dates as strings and an order id.
 */
package com.hikvision.owner.function.building.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 添加房屋/续租的请求，personType 1 业主、2 租户、3 家属
 */
public class AddRoomReqObj implements RetrofitBean {
    /**
     * Unset, it is 0, which is none of the documented codes.
     */
    private int personType;
    private String communityId;
    private String checkInDate;
    private String checkOutDate;
    private String orderId;

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
