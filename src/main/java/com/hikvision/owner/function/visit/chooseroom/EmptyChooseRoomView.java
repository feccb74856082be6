/*
 * No-op view: getContext returns null and both display methods ignore their arguments, so calls on
 * it have no effect.
 */
package com.hikvision.owner.function.visit.chooseroom;

import android.content.Context;

import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

public class EmptyChooseRoomView implements ChooseRoomContract.ChooseRoomView {

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showRooms(List<ChooseRoomBean> beanList) {

    }

    @Override
    public void showError(String error, String errorCode) {
    }
}
