/*
 * Fetches paid bills by creating a Retrofit service for ApiConfig.propertyUrl on every call and
 * enqueuing listPaidBills with the fixed pay type "4". The call is asynchronous, so loadPaidBills
 * returns before the view changes. A body present in the response goes to showPayList; a null body
 * or a failed request goes to showError, where the view chooses the message to show.
 */
package com.hikvision.owner.function.pay.list.fragment.paid;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PaidPresenterImpl extends BasePresenter<PaidContract.PaidView> implements PaidContract.PaidPresenter
{

    @Override
    public void loadPaidBills(String communityId, String selectedTime)
    {
        // A new Retrofit instance and service are built on each load, so repeated refreshes each
        // create their own.
        ApiConfig.createRetrofit(ApiConfig.propertyUrl).create(PaidBillApi.class).listPaidBills(communityId,selectedTime,"4")
                .enqueue(new BaseCallback<BaseMainResponse<List<PayBean>>>()
                {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<List<PayBean>>> call, Response<BaseMainResponse<List<PayBean>>> response, BaseMainResponse<List<PayBean>> resp)
                    {
                        BaseMainResponse<List<PayBean>> res = response.body();
                        // A null body goes to showError; a non-null body whose data is null still
                        // goes to showPayList, which handles the null itself.
                        if (res != null)
                        {
                            getView().showPayList(res.getData());
                        }else{
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<List<PayBean>>> call, String errorMessage, String errorCode)
                    {
                        // The message is passed through unchanged; PaidFragment.showError decides
                        // what to toast when it is empty.
                        getView().showError(errorMessage);
                    }
                });
    }
}
