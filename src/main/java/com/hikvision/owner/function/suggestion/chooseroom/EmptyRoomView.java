/*
 * A view whose methods do nothing and whose context is null, so presenter callbacks can be
 * delivered to it without a real screen.
 */
package com.hikvision.owner.function.suggestion.chooseroom;

import android.content.Context;

import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

/**
 * note:避免空指针的空实现。
 */

public class EmptyRoomView implements ChooseRoomContract.RoomView {
    @Override
    public void showRooms(List<ChooseRoomBean> result) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public Context getContext() {
        return null;
    }

}
