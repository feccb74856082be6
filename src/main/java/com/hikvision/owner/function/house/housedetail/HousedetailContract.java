/*
 * Groups the view and presenter interfaces for the room-detail screen. The presenter's two load
 * methods fetch data and answer through the view's four callbacks.
 */
package com.hikvision.owner.function.house.housedetail;

import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;
import com.hikvision.owner.function.house.housedetail.bean.HousePeopleBean;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

public class HousedetailContract {


    interface View2 extends MvpView {

        /**
         * 展示房屋详情信息
         *
         * @param res
         */
        void showHouseDetail(HouseDetailRes res);

        /**
         * 错误回调
         *
         * @param errorCode
         * @param errorMsg
         */
        void showError(String errorCode, String errorMsg);

        /**
         * Receives the occupant list for a room; the list may be null or empty.
         */
        void showPeople(List<HousePeopleBean> data);

        /**
         * Receives the people-list error text from the presenter.
         */
        void showToast(String msg);
    }

    interface Presenter extends MvpPresenter<View2> {

        /**
         * 加载房屋详情信息
         *
         * @param roomId 房屋id
         */
        void loadHouseDetail(String roomId, String orderId);

        /**
         * Fetches the occupants of a room and reports through showPeople or showToast.
         */
        void loadPeopleList(String roomId);
    }
}
