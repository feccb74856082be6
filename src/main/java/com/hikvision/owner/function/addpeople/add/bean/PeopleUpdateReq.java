/*
 * Edit request that adds personnelRoomId, naming the person-room link to change. It inherits every
 * field and setter of PeopleAddReq, including setCommunityId.
 */
package com.hikvision.owner.function.addpeople.add.bean;

/**
 * 业主修改登记人员的请求参数（不带 communityId）
 */
public class PeopleUpdateReq extends PeopleAddReq {
    private String personnelRoomId;

    public void setPersonnelRoomId(String personnelRoomId) {
        this.personnelRoomId = personnelRoomId;
    }
}
