/*
 * A do-nothing SelectTypeView: each callback ignores its result and getContext returns null.
 * SelectTypePresenterImpl.getViewOrCreate hands out a new instance of it, so callers always have a
 * view to call that does no UI work.
 */
package com.hikvision.owner.function.suggestion.selecttype;

import android.content.Context;

import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

/**
 * 描述: 空的
 */

public class EmptySelectTypeView implements
        SelectTypeContract.SelectTypeView {

    @Override
    public void showUserInfo(DetailResObj.DataBean dataBean) {
        // do nothing
    }

    @Override
    public void showGetUserInfoFailed(String msg) {
        // do nothing
    }

    @Override
    public void showRooms(List<ChooseRoomBean> rooms) {
        // do nothing
    }

    @Override
    public void showRoomsError(String errorCode) {
        // do nothing
    }

    @Override
    public Context getContext() {
        // Any caller that asks this view for a Context gets null.
        return null;
    }
}
