/*
 * Pairs the add-room screen with its presenter. The screen sends verification-code, add and renew
 * requests through AddBuildingPresenter, and the presenter answers through the AddBuildingView
 * callbacks for success, failure and errors.
 */
package com.hikvision.owner.function.building.addbuilding;

import com.hikvision.owner.function.building.bean.AddRoomReqObj;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class AddBuildingContract {

    interface AddBuildingPresenter extends MvpPresenter<AddBuildingView> {

        void requestVerifyCode(String mobile);

        /**
         * For a new room roomId is the picked room's id; renewRoom also takes the order id of the
         * stay being renewed.
         */
        void addRoom(String roomId, AddRoomReqObj request);

        void renewRoom(String roomId, String orderId, AddRoomReqObj request);

    }

    interface AddBuildingView extends MvpView {

        void onAddSuccess();

        void onGetVerifySuccess(GetVerifyResObj resObj);

        void onVerifyFailed(String errorCode, String reason);

        void onAddFailed(String errorCode, String reason);

        void onRenewSuccess();

        void showErrorDialog(String errorString, String errorCode);

    }

}
