/*
 * Accepts every open-door view callback and does nothing with it. OpenDoorPresenter hands out a
 * new one whenever no real view is attached, so network replies that arrive after detachView are
 * dropped.
 */
package com.hikvision.owner.function.opendoor;

import android.content.Context;

import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.opendoor.bean.OpenDoorRes;

import java.util.List;

public class EmptyOpenDoorView implements OpenDoorContract.View2 {

    @Override
    public void showOpenDoorSuccess() {

    }

    @Override
    public void showOpenDoorList(int type, int id, String name, List<OpenDoorRes.OpenDoorBean> list) {

    }

    @Override
    public void showUnitData(int id, CheckBuildResObj parentResObj) {

    }

    @Override
    public void showBuildingData(CheckBuildResObj parentResObj) {

    }

    @Override
    public void showError(String msg, String errorCode) {

    }

    @Override
    public void showBuildingError(String message, String errorCode) {

    }

    @Override
    public void showUnitError(String message, String errorCode) {

    }

    @Override
    public void showOpenDoorFailure(String msg, String errorCode) {

    }

    @Override
    public Context getContext() {
        // Returns null, so a caller holding this view has no context to use.
        return null;
    }
}
