/*
 * Implements the elevator view with no behaviour: every callback does nothing and getContext
 * returns null. CallElevatorPresenterImpl.getViewOrCreate returns a new instance of it.
 */
package com.hikvision.owner.function.elevator.callelevator;

import android.content.Context;

import com.hikvision.owner.function.elevator.bean.FloorNumbersRes;

public class EmptyCallElevatorView implements CallElevatorContract.CallElevatorView {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onCallSuccess() {

    }

    @Override
    public void showFloorNumbers(FloorNumbersRes result) {

    }

    @Override
    public void onFloorNumbersError(String errorCode, String errorMessage) {

    }

    @Override
    public void onCallError(String errorCode, String errorMessage) {

    }
}
