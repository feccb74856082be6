/*
 * Presenter for the agreement screen. submitCancel sends the given phone number through
 * QrCodeApi.getQrCode, using a Retrofit instance made for ApiConfig.systemUrlAlt.
 */
package com.hikvision.owner.function.userinfo.security.cancelagreement;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.userinfo.api.QrCodeApi;
import com.hikvision.owner.function.userinfo.bean.QRResBean;

import retrofit2.Call;
import retrofit2.Response;

public class CancelAgreementPresenter extends BasePresenter<CancelAgreementContract.View> implements CancelAgreementContract.Presenter {

    @Override
    public void submitCancel(String phone) {
        // enqueue is Retrofit's asynchronous call, so submitCancel returns before any response
        // arrives. The outcome goes to the BaseCallback passed here rather than back to the
        // caller.
        ApiConfig.createRetrofit(ApiConfig.systemUrlAlt)
                .create(QrCodeApi.class)
                .getQrCode(phone)
                .enqueue(new BaseCallback<BaseMainResponse<QRResBean>>() {

                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<QRResBean>> call, Response<BaseMainResponse<QRResBean>> response, BaseMainResponse<QRResBean> responseBody) {

                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<QRResBean>> call, String errorCode, String message) {

                    }
                });
    }

}
