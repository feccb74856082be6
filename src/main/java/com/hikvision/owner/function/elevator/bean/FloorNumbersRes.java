/*
 * Holds the floor numbers returned for a room; CallElevatorActivity turns an empty or null list
 * into a "no floor info" toast.
 */
package com.hikvision.owner.function.elevator.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.util.List;

public class FloorNumbersRes implements RetrofitBean {

    private List<Integer> floorNumbers;

    public List<Integer> getFloorNumbers() {
        return floorNumbers;
    }

    public void setFloorNumbers(List<Integer> floorNumbers) {
        this.floorNumbers = floorNumbers;
    }
}
