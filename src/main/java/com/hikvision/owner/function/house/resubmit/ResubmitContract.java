/*
 * Pairs the resubmit screen's view, which receives either the loaded house detail or an error
 * message and code, with a presenter whose only job is to load that detail by room id and optional
 * order id.
 */
package com.hikvision.owner.function.house.resubmit;

import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class ResubmitContract {

    interface ResubmitView extends MvpView {
        /**
         * 显示房屋详情
         */
        void showHouseDetail(HouseDetailRes response);
        /**
         * 显示错误信息
         * @param msg 错误信息
         * @param errorCode 错误码
         */
        void showError(String msg, String errorCode);
    }

    interface ResubmitPresenter extends MvpPresenter<ResubmitContract.ResubmitView> {

        void loadHouseDetail(String roomId, String orderId);

    }
}
