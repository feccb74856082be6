/*
 * Implements the picker view with callbacks that do nothing and a null context, so any result
 * delivered to it is dropped.
 */
package com.hikvision.owner.function.register.checkbuild;

import android.content.Context;

import com.hikvision.owner.function.login.bean.CheckBuildResObj;

public class EmptyCheckBuildView implements CheckBuildContract.ViewContract {

    @Override public void showBuildings(CheckBuildResObj body) {

    }

    @Override public void showUnits(CheckBuildResObj body) {

    }

    @Override public void showRooms(CheckBuildResObj body) {

    }

    @Override public void onBuildingsError(String code, String message) {

    }

    @Override public void onUnitsError(String code, String message) {

    }

    @Override public void onRoomsError(String code, String message) {

    }

    /**
     * Callers get null here, so nothing can be inflated or toasted through this view.
     */
    @Override
    public Context getContext() {
        return null;
    }
}
