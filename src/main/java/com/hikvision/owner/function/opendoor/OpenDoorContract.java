/*
 * Declares the open-door screen's MVP pair. The Presenter's load and open requests finish
 * asynchronously and report back through the matching View2 show or error callback.
 * OpenDoorPresenter implements Presenter, and OpendoorActivity implements View2.
 */
package com.hikvision.owner.function.opendoor;

import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.opendoor.bean.OpenDoorRes;
import com.hikvision.owner.function.callin.bean.OpenDoorCommand;

import java.util.List;

public class OpenDoorContract {
    interface View2 extends MvpView {
        void showOpenDoorSuccess();

        /**
         * currentType, id and name are echoed unchanged from loadOpenDoorList, so the screen can
         * tell which filter produced the list.
         */
        void showOpenDoorList(int currentType, int id, String name, List<OpenDoorRes.OpenDoorBean> list);

        void showUnitData(int id, CheckBuildResObj parentResObj);

        void showBuildingData(CheckBuildResObj parentResObj);

        void showError(String msg, String errorCode);

        void showBuildingError(String message, String errorCode);

        void showUnitError(String message, String errorCode);

        void showOpenDoorFailure(String msg, String errorCode);
    }

    interface Presenter extends MvpPresenter<OpenDoorContract.View2> {
        /**
         * Only type and parentId go into the request; the other three arguments are passed back to
         * showOpenDoorList.
         */
        void loadOpenDoorList(int currentType, int id, String name, String type, String parentId);

        void loadUnitList(int id, String parentId);

        void remoteOpenDoor(OpenDoorCommand remoteControlReq);

        void loadBuildingList(String parentId);
    }

}
