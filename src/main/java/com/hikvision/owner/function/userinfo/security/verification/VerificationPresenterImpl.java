/*
 * Sends the SMS request and the code check through Retrofit services built from ApiConfig. Each
 * asynchronous BaseCallback result is forwarded to the attached view's matching callback.
 */
package com.hikvision.owner.function.userinfo.security.verification;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.login.api.GetVerifyCodeApi;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.userinfo.security.verification.bean.VerifyCodeReq;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 账号注销
 */
public class VerificationPresenterImpl extends BasePresenter<VerificationContract.VerificationView>
    implements VerificationContract.VerificationPresenter {

  @Override
  public void sendVerifyCode(String userPhone) {
    // A new Retrofit service instance is created on every call.
    GetVerifyCodeApi api = ApiConfig.getRetrofit().create(GetVerifyCodeApi.class);
    api.getVerifyCode(userPhone, "011").enqueue(new BaseCallback<GetVerifyResObj>() {
      @Override
      public void onRequestSuccess(Call<GetVerifyResObj> call, Response<GetVerifyResObj> response, GetVerifyResObj data) {
        // The view receives response.body() rather than the parsed data argument.
        getView().onSendCodeSuccess(response.body());
      }

      @Override
      public void onRequestError(Call<GetVerifyResObj> call, String msg, String code) {
        getView().onSendCodeFailed(code, msg);
      }
    });
  }

  /**
   * code is final so the success callback can return exactly what the user typed; the activity
   * later forwards that value as "user_code".
   */
  @Override
  public void verifyCode(final String code) {
    VerifyPhoneCodeApi api = ApiConfig.getRetrofit().create(VerifyPhoneCodeApi.class);
    VerifyCodeReq req = new VerifyCodeReq();
    req.setVerifyCode(code);
    api.verifyPhoneCode(req).enqueue(new BaseCallback<BaseMainResponse>() {
      @Override
      public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse result) {
        getView().onVerifySuccess(code);
      }

      @Override
      public void onRequestError(Call<BaseMainResponse> call, String msg, String errorCode) {
        // The error code comes before the message here, which is the reverse of the BaseCallback
        // order.
        getView().onVerifyFailed(errorCode, msg);
      }
    });
  }
}
