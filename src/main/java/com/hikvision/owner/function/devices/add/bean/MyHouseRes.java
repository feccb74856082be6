/*
 * Plain data holder for four string fields: room, unit and building identifiers plus a path name.
 * It implements RetrofitBean and does no more than store and return each value through its getter
 * and setter.
 */
package com.hikvision.owner.function.devices.add.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class MyHouseRes implements RetrofitBean {

    private String roomId;

    private String pathName;
    private String unitId;
    private String buildId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }
}
