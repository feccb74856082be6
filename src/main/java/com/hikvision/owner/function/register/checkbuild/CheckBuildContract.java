/*
 * Pairs the presenter and view interfaces for the picker. The presenter offers one load method per
 * level, each taking the parent id. The view has one success and one error callback per level;
 * success gets the raw CheckBuildResObj and errors get a code and a message.
 */
package com.hikvision.owner.function.register.checkbuild;

import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class CheckBuildContract {

    interface PresenterContract extends MvpPresenter<ViewContract> {
        void loadBuildings(String parentId);
        void loadUnits(String parentId);
        void loadRooms(String parentId);
    }

    interface ViewContract extends MvpView {

        void showBuildings(CheckBuildResObj body);

        void showUnits(CheckBuildResObj body);

        void showRooms(CheckBuildResObj body);

        void onBuildingsError(String code, String message);

        void onUnitsError(String code, String message);

        void onRoomsError(String code, String message);
    }

}
