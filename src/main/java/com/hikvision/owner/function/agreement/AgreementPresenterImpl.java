/*
 * Sends the agreement request and passes the outcome to the attached view. Each call builds a new
 * Retrofit client for ApiConfig.systemUrlAlt, creates an AgreementApi and enqueues
 * confirmProtocol. BaseCallback then decides between success and error and calls the matching
 * override.
 */
package com.hikvision.owner.function.agreement;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.agreement.bean.AgreementReq;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 协议相关
 */

public class AgreementPresenterImpl extends BasePresenter<AgreementContract.AgreementView> implements AgreementContract.AgreementPresenter {

    @Override
    public void submitAgreement(AgreementReq req) {
        ApiConfig
            .createRetrofit(ApiConfig.systemUrlAlt)
            .create(AgreementApi.class)
            .confirmProtocol(req).enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse responseData) {
                getView().onAgreeSuccess();
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String errorCode, String errorMsg) {
                // The message goes in as result and the code as errorCode, which matches the
                // parameter order of the view method.
                getView().onAgreeFailed(errorMsg, errorCode);
            }
        });
    }
}
