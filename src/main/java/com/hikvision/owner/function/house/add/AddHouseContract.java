/*
 * Defines the two sides of the add-house screen's MVP pair: the Presenter starts four room
 * requests, and View2 receives their results. Each failure callback takes the message first and
 * the code second.
 */
package com.hikvision.owner.function.house.add;

import com.hikvision.owner.function.house.add.bean.AddHouseReq;
import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class AddHouseContract {

    interface View2 extends MvpView {

        void showHouseDetail(HouseDetailRes roomDetailRes);

        void onResubmitSuccess();

        void onRenewSuccess();

        void onRenewFailed(String msg, String code);

        void onResubmitFailed(String msg, String code);

        void onUpdateSuccess();

        void onUpdateFailed(String msg, String code);

        void onLoadDetailFailed(String msg, String code);

    }

    interface Presenter extends MvpPresenter<View2> {

        /**
         * The orderId argument picks the source: an empty orderId loads the room itself, and any
         * other value loads that order for the room.
         */
        void loadHouseDetail(String roomId, String orderId);

        void updateHouse(String roomId, AddHouseReq addHouseReq);

        void renewHouse(String roomId, AddHouseReq addHouseReq);

        void resubmitHouse(String orderId, AddHouseReq addHouseReq);

    }

}
