/*
 * Declares the two sides of the order-bill screen. View2 receives either the bill list or an error
 * message. Presenter, attached to a View2, offers loadDetails to fetch the bills for a community
 * and an order.
 */
package com.hikvision.owner.function.pay.sub;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.pay.sub.bean.PaySubDetailBean;

import java.util.List;

/**
 * MVP 契约设计类
 */

public class PaySubDetailContract {
    interface View2 extends MvpView {
        /**
         * 账单列表
         */
        void showDetailList(List<PaySubDetailBean> payList);

        /**
         * 错误
         *
         * @param msg 信息
         */
        void showError(String msg);
    }

    interface Presenter extends MvpPresenter<View2> {
        /**
         * 获取账单列表
         *
         * @param communityId 小区id
         * @param orderId     订单id
         */
        void loadDetails(String communityId, String orderId);

    }
}
