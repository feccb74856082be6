/*
 * Defines the paid-bills MVP pair: the presenter loads bills for a community and selected time,
 * and the view then receives either the bill list or an error message.
 */
package com.hikvision.owner.function.pay.list.fragment.paid;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayBean;

import java.util.List;

public class PaidContract
{
    interface PaidPresenter extends MvpPresenter<PaidView>
    {
        /**
         * 加载用户已支付的账单
         * @param communityId 小区id
         * @param selectedTime 筛选的时间
         */
        void loadPaidBills(String communityId, String selectedTime);
    }

    interface PaidView extends MvpView
    {
        void showPayList(List<PayBean> payList);
        void showError(String msg);
    }
}
