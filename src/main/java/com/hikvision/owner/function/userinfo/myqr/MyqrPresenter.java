/*
 * Fetches the QR code over Retrofit and passes the outcome to the attached view. Each loadQrCode
 * call builds a new Retrofit client for ApiConfig.systemUrlAlt, creates a QrCodeApi and enqueues
 * getQrCode asynchronously. onRequestSuccess hands the response's data to showQrCode, and
 * onRequestError hands the code and message to showError.
 */
package com.hikvision.owner.function.userinfo.myqr;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.userinfo.api.QrCodeApi;
import com.hikvision.owner.function.userinfo.bean.QRResBean;

import retrofit2.Call;
import retrofit2.Response;

public class MyqrPresenter extends BasePresenter<MyqrContract.View2> implements MyqrContract.Presenter {

    @Override
    public void loadQrCode(String mobile) {
        QrCodeApi api = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(QrCodeApi.class);
        Call<BaseMainResponse<QRResBean>> call = api.getQrCode(mobile);
        call.enqueue(new BaseCallback<BaseMainResponse<QRResBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<QRResBean>> call, Response<BaseMainResponse<QRResBean>> response, BaseMainResponse<QRResBean> baseMainResponse) {
                getView().showQrCode(baseMainResponse.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<QRResBean>> call, String errorMsg, String errorCode) {
                // The callback receives the message first but showError takes the code first, so
                // the two arguments are swapped here.
                getView().showError(errorCode, errorMsg);
            }
        });
    }
}
