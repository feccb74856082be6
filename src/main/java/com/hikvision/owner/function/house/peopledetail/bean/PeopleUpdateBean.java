/*
 * Adds one write-only field to PeopleAddBean. There is no getter here, so the id is set before
 * sending and is never read back in this class.
 */
package com.hikvision.owner.function.house.peopledetail.bean;

/**
 * 业主修改人员的请求体：添加的字段加上 personnelRoomId
 */
public class PeopleUpdateBean extends PeopleAddBean {
    private String personnelRoomId;

    public void setPersonnelRoomId(String personnelRoomId) {
        this.personnelRoomId = personnelRoomId;
    }
}
