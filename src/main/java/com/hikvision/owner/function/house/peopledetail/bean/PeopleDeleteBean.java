/*
 * Holds the POST body for the owner's delete-person call, which carries only the personnel-room
 * id.
 */
package com.hikvision.owner.function.house.peopledetail.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class PeopleDeleteBean implements RetrofitBean {
    private String personnelRoomId;
    public String getPersonnelRoomId() {
        return personnelRoomId;
    }

    public void setPersonnelRoomId(String personnelRoomId) {
        this.personnelRoomId = personnelRoomId;
    }
}
