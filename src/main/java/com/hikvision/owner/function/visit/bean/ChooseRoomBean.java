/*
 * A room owned by the user. toString writes the object as JSON with Gson, and parseObject reads
 * that JSON back. Gson skips static fields, so CURRENT_ROOM never appears in the JSON. The public
 * isselect flag is not transient, so it is saved and restored along with the other fields.
 */
package com.hikvision.owner.function.visit.bean;

import com.google.gson.Gson;
import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;

/**
 * 用户名下的房屋；toString 为 JSON，parseObject 读回
 */
public class ChooseRoomBean implements RetrofitBean, Serializable {
    /**
     * Key under which the current room's JSON string is stored and looked up.
     */
    public static final String CURRENT_ROOM = "current_room";

    private String roomId;
    private String unitId;
    private String building;
    private String unit;
    private String room;
    private int personType;
    public boolean isselect;

    public static ChooseRoomBean parseObject(String json) {
        // A new Gson instance is made per call. A null input string gives a null result rather
        // than an exception.
        return new Gson().fromJson(json, ChooseRoomBean.class);
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getBuilding() {
        return building;
    }

    public String getUnit() {
        return unit;
    }

    public String getRoom() {
        return room;
    }

    public int getPersonType() {
        return personType;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
