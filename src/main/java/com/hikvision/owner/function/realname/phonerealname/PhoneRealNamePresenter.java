/*
 * Runs the two phone real-name network requests and hands each result to the view. Each method
 * builds a new Retrofit client from ApiConfig.BASE_URL, creates RealnameApi, and enqueues the
 * call. Its BaseCallback then sends the success or error case to one matching view callback. The
 * calls run asynchronously, so the view only learns the outcome through these callbacks.
 */
package com.hikvision.owner.function.realname.phonerealname;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.realname.api.RealnameApi;
import com.hikvision.owner.function.realname.bean.PhoneNumberBean;
import com.hikvision.owner.function.realname.bean.PhoneRealNameReq;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 手机号实名认证Presenter
 */

public class PhoneRealNamePresenter extends BasePresenter<PhoneRealNameContract.View2>
        implements PhoneRealNameContract.Presenter {

    @Override public void saveRealName(PhoneRealNameReq phoneRealNameReq) {
        ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(RealnameApi.class)
                .submitPhoneRealName(phoneRealNameReq)
                .enqueue(new BaseCallback<BaseMainResponse>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response,
                            BaseMainResponse body) {
                        // The response body is not read here; reaching success is enough to report
                        // that verification passed.
                        getView().onRealNameSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse> call, String errorMsg, String detailErrorMsg) {
                        // Only the short message reaches the view, and the detailed message is
                        // dropped.
                        getView().onError(errorMsg);
                    }
                });
    }

    @Override public void requestOssCertificate() {
        ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(RealnameApi.class)
                .getPhoneNumber()
                .enqueue(new BaseCallback<BaseMainResponse<PhoneNumberBean>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<PhoneNumberBean>> call,
                            Response<BaseMainResponse<PhoneNumberBean>> response,
                            BaseMainResponse<PhoneNumberBean> body) {
                        // The data's phone number is passed to the view, which places it in the
                        // phone field.
                        getView().showPhoneNumber(body.getData().getPhoneNumber());
                    }

                    @Override public void onRequestError(Call<BaseMainResponse<PhoneNumberBean>> call, String errorMsg,
                            String detailErrorMsg) {
                        // A failure here only shows a message, and the phone field keeps whatever
                        // it held.
                        getView().onPhoneNumberError(errorMsg);
                    }
                });
    }
}
