package com.hikvision.owner.function.visit.bean;

import com.alibaba.fastjson.JSON;

/**
 * 个人房屋：楼栋、单元、房间；toString 给出 parseObject 读回的 JSON
 */
public class ChooseRoomBean {
    public static final String CURRENT_ROOM = "current_room";

    public boolean isselect;
    private String roomId;
    private String unitId;
    private String building;
    private String unit;
    private String room;
    /** 1 业主 2 租户 3 家属 */
    private int personType;

    public static ChooseRoomBean parseObject(String json) {
        return JSON.parseObject(json, ChooseRoomBean.class);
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

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public int getPersonType() {
        return personType;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
