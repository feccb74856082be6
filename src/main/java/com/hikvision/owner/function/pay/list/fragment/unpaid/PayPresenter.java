/*
 * Sends the three bill requests asynchronously to the property base URL and hands each outcome to
 * the attached view. Each method builds a fresh Retrofit instance, enqueues its request, and in
 * the callback passes on either the unwrapped data or a failure. Only the pay-info path also
 * checks the response code. The callbacks call getView() without a null check, so a view must
 * still be attached when the answer arrives.
 */
package com.hikvision.owner.function.pay.list.fragment.unpaid;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayBean;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayInfo;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayStatusRes;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PayPresenter extends BasePresenter<PayContract.ViewContract> implements PayContract.PresenterContract {

    @Override
    public void loadBills(String communityId, String conditionTime) {
        // A new Retrofit instance and service proxy are built on each call; nothing is kept
        // between requests.
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.propertyUrl);
        // The pay type is fixed at "3"; conditionTime is passed through, and the fragment sends an
        // empty string.
        retrofit.create(PayApi.class)
                .listBills(communityId, conditionTime, "3")
                .enqueue(new BaseCallback<BaseMainResponse<List<PayBean>>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<List<PayBean>>> call, Response<BaseMainResponse<List<PayBean>>> response,
                                                 BaseMainResponse<List<PayBean>> body) {
                        // The body is read from response rather than from the body parameter; a
                        // null body is reported as a failure with an empty message.
                        BaseMainResponse<List<PayBean>> baseResponse = response.body();
                        if (baseResponse != null) {
                            // The response code is not checked here, so the data of any non-null
                            // body goes to the view, even null, which onBillsLoaded ignores.
                            getView().onBillsLoaded(baseResponse.getData());
                        } else {
                            getView().onBillsFailed("");
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<List<PayBean>>> call, String errorCode, String errorMsg) {
                        // The view is given the error code, not errorMsg, as the text to show.
                        getView().onBillsFailed(errorCode);
                    }
                });
    }

    @Override
    public void loadPayInfo(String orderId) {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.propertyUrl);
        retrofit.create(PayApi.class)
                .getPayInfo(orderId)
                .enqueue(new BaseCallback<BaseMainResponse<PayInfo>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<PayInfo>> call, Response<BaseMainResponse<PayInfo>> response, BaseMainResponse<PayInfo> body) {
                        BaseMainResponse<PayInfo> baseResponse = response.body();
                        if (baseResponse != null) {
                            // Code 0 counts as success; any other code sends the server's message
                            // to the view instead of the data.
                            if (baseResponse.getCode() == 0) {
                                // 成功
                                getView().onPayInfoLoaded(baseResponse.getData()); // 拉起微信支付
                            } else {
                                String msg = baseResponse.getMessage();
                                getView().onPayInfoFailed(msg);
                            }
                        } else {
                            // 为空
                            getView().onPayInfoFailed("");
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<PayInfo>> call, String errorCode, String errorMsg) {
                        // Here too errorCode is passed on as the message.
                        getView().onPayInfoFailed(errorCode);
                    }
                });
    }

    @Override
    public void loadPayStatus(String orderId) {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.propertyUrl);
        retrofit.create(PayApi.class)
                .getPayStatus(orderId)
                .enqueue(new BaseCallback<BaseMainResponse<PayStatusRes>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<PayStatusRes>> call, Response<BaseMainResponse<PayStatusRes>> response,
                                                 BaseMainResponse<PayStatusRes> body) {
                        BaseMainResponse<PayStatusRes> baseResponse = response.body();
                        if (baseResponse != null) {
                            // The data may be null; the view treats a null status as a failed
                            // query.
                            getView().onPayStatusLoaded(baseResponse.getData());
                        } else {
                            getView().onActionFailed();
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<PayStatusRes>> call, String errorCode, String errorMsg) {
                        // Network errors and null bodies both end in onActionFailed, which also
                        // reloads the list.
                        getView().onActionFailed();
                    }
                });
    }
}
