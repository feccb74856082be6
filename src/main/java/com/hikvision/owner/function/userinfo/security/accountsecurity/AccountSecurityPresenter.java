/*
 * loadUserData builds a new Retrofit client for ApiConfig.systemUrlAlt on each call, creates a
 * QrCodeApi from it and enqueues getQrCode with the given string. The request therefore runs off
 * the calling thread, and the method returns at once.
 */
package com.hikvision.owner.function.userinfo.security.accountsecurity;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.userinfo.api.QrCodeApi;
import com.hikvision.owner.function.userinfo.bean.QRResBean;

import retrofit2.Call;
import retrofit2.Response;

public class AccountSecurityPresenter extends BasePresenter<AccountSecurityContract.View2> implements AccountSecurityContract.Presenter {

    @Override
    public void loadUserData(String mobile) {
        QrCodeApi api = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(QrCodeApi.class);
        Call<BaseMainResponse<QRResBean>> call = api.getQrCode(mobile);
        // enqueue returns immediately; the callbacks run later, when the request completes or
        // fails.
        call.enqueue(new BaseCallback<BaseMainResponse<QRResBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<QRResBean>> call, Response<BaseMainResponse<QRResBean>> response, BaseMainResponse<QRResBean> baseMainResponse) {

            }

            @Override
            public void onRequestError(Call<BaseMainResponse<QRResBean>> call, String errorMsg, String errorCode) {

            }
        });
    }
}
