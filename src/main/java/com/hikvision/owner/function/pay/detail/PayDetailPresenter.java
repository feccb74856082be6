/*
 * Issues the three bill requests asynchronously and hands each outcome to the attached view. Every
 * call builds a fresh Retrofit instance on ApiConfig.propertyUrl, enqueues the call and relies on
 * BaseCallback to split replies into onRequestSuccess and onRequestError. No request state is kept
 * between calls, so the view must pass the ids each time.
 */
package com.hikvision.owner.function.pay.detail;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.pay.detail.bean.PayDetailBean;
import com.hikvision.owner.function.pay.list.fragment.unpaid.PayApi;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayInfo;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayStatusRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * description：缴费支付
 */

public class PayDetailPresenter extends BasePresenter<PayDetailContract.PayDetailViewContract>
        implements PayDetailContract.PayDetailPresenterContract {
    @Override
    public void getPayDetail(String communityId, String orderId) {
        // enqueue returns at once, and the view learns the outcome only through the two callbacks.
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.propertyUrl);
        retrofit.create(PayDetailApi.class)
                .getPayDetail(communityId, orderId)
                .enqueue(new BaseCallback<BaseMainResponse<PayDetailBean>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<PayDetailBean>> call, Response<BaseMainResponse<PayDetailBean>> response, BaseMainResponse<PayDetailBean> body) {
                        // A null body goes to showError; a non-null body passes its data on
                        // without checking the response code, even when that data is null, which
                        // showPayDetail handles with a toast.
                        BaseMainResponse<PayDetailBean> response1 = response.body();
                        if (response1 != null) {
                            getView().showPayDetail(response1.getData());
                        } else {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<PayDetailBean>> call, String errorCode, String msg) {
                        // The failure reports errorCode to the view, and showError falls back to
                        // its default toast when that value is empty.
                        getView().showError(errorCode);
                    }
                });
    }

    @Override
    public void getPayInfo(String id) {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.propertyUrl);
        retrofit.create(PayDetailApi.class)
                .getPayInfo(id)
                .enqueue(new BaseCallback<BaseMainResponse<PayInfo>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<PayInfo>> call, Response<BaseMainResponse<PayInfo>> response, BaseMainResponse<PayInfo> body) {
                        BaseMainResponse<PayInfo> response1 = response.body();
                        if (response1 != null) {
                            // Unlike the detail request, this one checks getCode() == 0, so the
                            // server's own message reaches showPayError when it refuses to issue
                            // pay info.
                            if (response1.getCode() == 0) {// 正确才调用微信支付接口，不正确提示错误信息
                                getView().onPayInfo(response1.getData());
                            } else {
                                String msg = response1.getMessage();
                                getView().showPayError(msg);
                            }
                        } else {
                            getView().showPayError("");
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<PayInfo>> call, String errorCode, String msg) {
                        // Transport failures go to showPayError as well, which also hides the
                        // loading spinner.
                        getView().showPayError(errorCode);
                    }
                });
    }

    @Override
    public void getPayStatus(String orderId) {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.propertyUrl);
        // The status query goes through PayApi; a null body and a request failure both reach
        // onPayStatusError, which the activity handles like an unpaid result.
        retrofit.create(PayApi.class)
                .getPayStatus(orderId)
                .enqueue(new BaseCallback<BaseMainResponse<PayStatusRes>>() {

                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<PayStatusRes>> call, Response<BaseMainResponse<PayStatusRes>> response, BaseMainResponse<PayStatusRes> body) {
                        BaseMainResponse<PayStatusRes> payStatusResBaseMainResponse = response.body();
                        if (payStatusResBaseMainResponse!=null){
                            // Data is passed on without checking the response code; onPayStatus
                            // shows a toast and stops if it is null.
                            getView().onPayStatus(payStatusResBaseMainResponse.getData());
                        }else {
                            getView().onPayStatusError("");
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<PayStatusRes>> call, String errorCode, String msg) {
                        getView().onPayStatusError(errorCode);
                    }
                });
    }
}
