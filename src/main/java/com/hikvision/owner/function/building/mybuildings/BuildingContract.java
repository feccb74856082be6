/*
 * Pairs the presenter and view of the room list screen. The presenter starts a query or a delete,
 * and the view receives a success or failure callback for each, with the error code before the
 * message.
 */
package com.hikvision.owner.function.building.mybuildings;

import com.hikvision.owner.function.building.bean.QueryRoomResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class BuildingContract {
    interface BuildingPresenter extends MvpPresenter<BuildingView>{
        void queryRoom(String userId);

        void deleteRoom(String roomId);
    }

    interface BuildingView extends MvpView {
        void onQuerySuccess(QueryRoomResObj obj);

        void onQueryFailed(String errorCode, String errorMsg);

        void onDeleteSuccess();

        void onDeleteFailed(String errorCode, String errorMsg);
    }
}
