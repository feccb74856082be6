/*
 * Fetches an order's bills from the property service and hands them to the attached view.
 * loadDetails builds a Retrofit client for ApiConfig.propertyUrl and enqueues the fetchSubDetails
 * call. When the call returns, it sends the response's data list to showDetailList, or an error
 * text to showError.
 */
package com.hikvision.owner.function.pay.sub;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.pay.sub.bean.PaySubDetailBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * MVP presenter
 */

public class PaySubDetailPresenter extends BasePresenter<PaySubDetailContract.View2>
        implements PaySubDetailContract.Presenter {
    @Override
    public void loadDetails(String communityId, String orderId) {
        // A new client and API proxy are built on every call; nothing is kept between requests.
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.propertyUrl);
        PaySubDetailApi paySubDetailApi = retrofit.create(PaySubDetailApi.class);
        paySubDetailApi.fetchSubDetails(communityId, orderId).enqueue(
                new BaseCallback<BaseMainResponse<List<PaySubDetailBean>>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<List<PaySubDetailBean>>> call, Response<BaseMainResponse<List<PaySubDetailBean>>> response, BaseMainResponse<List<PaySubDetailBean>> body) {
                        BaseMainResponse<List<PaySubDetailBean>> mainResponse = response.body();
                        // A missing body becomes showError with empty text. A present body passes
                        // its data on even when that data is null, and the view handles that as
                        // its own null case.
                        if (mainResponse != null) {
                            getView().showDetailList(mainResponse.getData());
                        } else {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<List<PaySubDetailBean>>> call, String codeMsg, String tip) {
                        // Only the code message reaches the view; the tip argument is not used.
                        getView().showError(codeMsg);
                    }
                }
        );
    }
}
