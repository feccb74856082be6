/*
 * Carries the elevator call request that CallElevatorActivity fills and Retrofit sends as the POST
 * body. All four fields are strings, so floors travel as decimal text, e.g. floor 3 as "3".
 */
package com.hikvision.owner.function.elevator.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class CallElevatorReq implements RetrofitBean{

    private String unitId;
    private String sourceFloor;
    private String targetFloor;
    private String roomId;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getSourceFloor() {
        return sourceFloor;
    }

    public void setSourceFloor(String sourceFloor) {
        this.sourceFloor = sourceFloor;
    }

    public String getTargetFloor() {
        return targetFloor;
    }

    public void setTargetFloor(String targetFloor) {
        this.targetFloor = targetFloor;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
