/*
 * Request body for removing a registered person, identified by person-room link, room, order and
 * person ids.
 */
package com.hikvision.owner.function.addpeople.add.bean;

/**
 * 业主删除登记人员的请求参数
 */
public class PeopleDeleteReq {
    private String personnelRoomId;
    private String roomId;
    private String orderId;
    private String personId;

    public void setPersonnelRoomId(String personnelRoomId) {
        this.personnelRoomId = personnelRoomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
