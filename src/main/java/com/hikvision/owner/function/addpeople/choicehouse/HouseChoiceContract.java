/*
 * Pairs the house-choice view callbacks with the presenter actions that trigger them, and each
 * load has a show callback and a fail callback. The unit and room loads take prePos and curPos
 * only to hand them back unchanged in the matching show call.
 */
package com.hikvision.owner.function.addpeople.choicehouse;

import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

/**
 * 选择房屋约定
 */

public class HouseChoiceContract {
    interface HouseChoiceView extends MvpView {
        void showBuildings(CheckBuildResObj body);
        void showBuildingsFail(String errorCode, String errorStr);
        void showUnits(int prePos, int curPos, CheckBuildResObj body);
        void showUnitsFail(String errorCode, String errorStr);
        void showRooms(int prePos, int curPos, CheckBuildResObj body);
        void showRoomsFail(String errorCode, String errorStr);
    }
    interface HouseChoiceActions extends MvpPresenter<HouseChoiceView> {
        void loadBuildings(String communityId);
        void loadUnits(int prePos, int curPos, String buildingId);
        void loadRooms(int prePos, int curPos, String unitId);
    }
}
