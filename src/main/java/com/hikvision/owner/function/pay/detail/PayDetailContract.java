/*
 * Pairs the detail screen's view callbacks with the presenter requests that trigger them:
 * getPayDetail answers through showPayDetail or showError, getPayInfo through onPayInfo or
 * showPayError, and getPayStatus through onPayStatus or onPayStatusError.
 */
package com.hikvision.owner.function.pay.detail;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.pay.detail.bean.PayDetailBean;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayInfo;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayStatusRes;

/**
 *description：缴费详情
 */

public class PayDetailContract {

    interface PayDetailViewContract extends MvpView {

        void showPayDetail(PayDetailBean payDetailBean);

        void showError(String msg);

        void onPayInfo(PayInfo payInfo);



        void showPayError(String msg);

        void onPayStatus(PayStatusRes data);

        void onPayStatusError(String msg);
    }



    /**
     * The presenter is typed to this one view contract, so PayDetailActivity implements every view
     * method above.
     */
    interface PayDetailPresenterContract extends MvpPresenter<PayDetailViewContract> {
        void getPayDetail(String communityId, String orderId);

        void getPayInfo(String billId);

        void getPayStatus(String orderId);
    }
}
