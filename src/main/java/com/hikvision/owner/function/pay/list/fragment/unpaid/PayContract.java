/*
 * Pairs the presenter's requests for the unpaid-bills screen with the view callbacks that answer
 * them. Each load method on the presenter ends in exactly one loaded or failed callback on the
 * view.
 */
package com.hikvision.owner.function.pay.list.fragment.unpaid;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayBean;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayInfo;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayStatusRes;

import java.util.List;

public class PayContract {

    interface ViewContract extends MvpView {
        void onBillsLoaded(List<PayBean> bills);

        void onBillsFailed(String message);

        void onPayInfoFailed(String message);

        void onPayInfoLoaded(PayInfo payInfo);

        void onPayStatusLoaded(PayStatusRes res);

        /**
         * Only the payment-status query reports failure this way, so it carries no message.
         */
        void onActionFailed();
    }


    interface PresenterContract extends MvpPresenter<ViewContract> {

        void loadBills(String communityId, String conditionTime);

        void loadPayInfo(String orderId);

        void loadPayStatus(String orderId);

    }
}
