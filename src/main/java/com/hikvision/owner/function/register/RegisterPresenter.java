/*
 * Sends the SMS code and registration requests with Retrofit and hands each result to the attached
 * View2. Both calls are enqueued asynchronously through a BaseCallback. Its success hook forwards
 * response.body() to the matching view callback, and its error hook forwards the error pair.
 */
package com.hikvision.owner.function.register;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.login.api.GetVerifyCodeApi;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.login.bean.RegisterReqObj;
import com.hikvision.owner.function.login.bean.RegisterResObj;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.register.api.RegisterService;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RegisterPresenter extends BasePresenter<RegisterContract.View2> implements RegisterContract.Presenter {
    @Override
    public RegisterContract.View2 getViewOrCreate() {
        // Each call builds a new NoOpRegisterView, whose callbacks ignore every result.
        return requestOssCertificate();
    }

    public RegisterContract.View2 requestOssCertificate() {

        return new NoOpRegisterView();
    }

    @Override
    public void requestVerifyCode(String phoneNumber) {
        // Uses the shared Retrofit from ApiConfig and passes the fixed value "002" along with the
        // phone number.
        GetVerifyCodeApi getVerifyCodeApi = ApiConfig.getRetrofit().create(GetVerifyCodeApi.class);
        getVerifyCodeApi.getVerifyCode(phoneNumber,"002").enqueue(new BaseCallback<GetVerifyResObj>() {
            @Override
            public void onRequestSuccess(Call<GetVerifyResObj> call, Response<GetVerifyResObj> response, GetVerifyResObj result) {
                ((RegisterContract.View2) getView()).onVerifyCodeSuccess(response.body());
            }

            // The callback supplies the message before the code; the arguments are swapped here to
            // match the view's code-first order.
            @Override
            public void onRequestError(Call<GetVerifyResObj> call, String errorMsg, String errorCode) {
                ((RegisterContract.View2) getView()).onRequestError(errorCode, errorMsg);
            }

        });
    }


    @Override
    public void register(RegisterReqObj registerRequest) {
        // Registration builds a fresh Retrofit for ApiConfig.systemUrlAlt on every call, unlike
        // the code request, which reuses the shared one.
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt);
        RegisterService registerService =retrofit.create(RegisterService.class);

        registerService.register(registerRequest).enqueue(new BaseCallback<RegisterResObj>() {
            @Override
            public void onRequestSuccess(Call<RegisterResObj> call, Response<RegisterResObj> response, RegisterResObj result) {
                ((RegisterContract.View2) getView()).onRegisterSuccess(response.body());
            }

            // Failures go to onRequestFailed rather than onRequestError, with the message and code
            // swapped into code-first order.
            @Override
            public void onRequestError(Call<RegisterResObj> call, String errorMsg, String errorCode) {
                ((RegisterContract.View2) getView()).onRequestFailed(errorCode, errorMsg);
            }
        });
    }
}
