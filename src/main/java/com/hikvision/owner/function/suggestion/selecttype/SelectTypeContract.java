/*
 * Pairs the presenter and view interfaces for the select-type screen: the presenter starts the
 * user-info and room loads by id, and the view receives each result or failure through the
 * matching show method.
 */
package com.hikvision.owner.function.suggestion.selecttype;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

/**
 * 描述: 选择建议类型
 */

public class SelectTypeContract {

    interface SelectTypePresenter extends MvpPresenter<SelectTypeView> {
        void loadUserInfo(String userId);
        void loadRooms(String communityId);
    }

    interface SelectTypeView extends MvpView {
        void showUserInfo(DetailResObj.DataBean dataBean);
        /**
         * The presenter passes the error code here, not the server message.
         */
        void showGetUserInfoFailed(String msg);
        void showRooms(List<ChooseRoomBean> rooms);
        void showRoomsError(String errorCode);
    }
}
