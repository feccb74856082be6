/*
 * Turns each ResetPwdPresenter request into an asynchronous Retrofit call and hands the outcome to
 * the current view. Every method builds its service from ApiConfig.getRetrofit() and enqueues the
 * call. BaseCallback then splits the result into onRequestSuccess or onRequestError, and these
 * forward to the matching ResetPwdView method through getView(). No state is kept between calls,
 * so the presenter imposes no order on them; the screen decides the sequence.
 */
package com.hikvision.owner.function.login.resetpwd;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.function.login.api.ResetPwdApi;
import com.hikvision.owner.function.login.api.VerifyCodeApi;
import com.hikvision.owner.function.login.api.GetVerifyCodeApi;
import com.hikvision.owner.function.login.api.VerifyPicCodeApi;
import com.hikvision.owner.function.login.bean.ForgetVerifyRes;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.login.bean.ResetPwdReqObj;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

import retrofit2.Call;
import retrofit2.Response;

public class ResetPwdPresenterImpl extends BasePresenter<ResetPwdContract.ResetPwdView> implements
    ResetPwdContract.ResetPwdPresenter {

  /**
   * Each call supplies a new ResetPwdViewAdapter obtained from requestOssCertificate.
   */
  @Override
  public ResetPwdContract.ResetPwdView getViewOrCreate() {
    return requestOssCertificate();
  }

  public ResetPwdContract.ResetPwdView requestOssCertificate() {
    return new ResetPwdViewAdapter();
  }

  @Override
  public void getVerifyCode(String userName) {
    ApiConfig.getRetrofit().create(GetVerifyCodeApi.class)
        .getVerifyCodeForHomePage(userName, "1")
        .enqueue(new BaseCallback<GetVerifyResObj>() {
          @Override
          public void onRequestSuccess(Call<GetVerifyResObj> call,
              Response<GetVerifyResObj> response, GetVerifyResObj resObj) {
            ((ResetPwdContract.ResetPwdView) getView()).onVerifyCodeSuccess(response.body());
          }

          @Override
          public void onRequestError(Call<GetVerifyResObj> call, String msg, String errorCode) {
            ((ResetPwdContract.ResetPwdView) getView()).onVerifyCodeError(errorCode, msg);
          }
        });
  }

  @Override
  public void getForgetVerifyCode(String mobile) {
    ApiConfig.getRetrofit().create(VerifyCodeApi.class)
        .sendVerifyCodeForHomePage(mobile, 1, "003")
        .enqueue(new BaseCallback<ForgetVerifyRes>() {
          @Override
          public void onRequestSuccess(Call<ForgetVerifyRes> call, Response<ForgetVerifyRes> response, ForgetVerifyRes obj) {
            ((ResetPwdContract.ResetPwdView) getView()).onForgetVerifySuccess(response.body());
          }

          @Override
          public void onRequestError(Call<ForgetVerifyRes> call, String msg, String errorCode) {
            ((ResetPwdContract.ResetPwdView) getView()).onVerifyCodeError(errorCode, msg);
          }
        });
  }

  @Override
  public void checkVerifyCode(String verifyCode, String userName) {
    ApiConfig.getRetrofit().create(VerifyPicCodeApi.class)
        .verifyPicCode(verifyCode, userName)
        .enqueue(new BaseCallback<BaseResObj>() {
          @Override
          public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj obj) {
            ((ResetPwdContract.ResetPwdView) getView()).onCheckSuccess();
          }

          @Override
          public void onRequestError(Call<BaseResObj> call, String msg, String errorCode) {
            ((ResetPwdContract.ResetPwdView) getView()).onCheckError(errorCode, msg);
          }
        });
  }

  @Override
  public void resetPassword(String mobile, String pwd, String verifyCode) {
    ResetPwdApi api = ApiConfig.getRetrofit().create(ResetPwdApi.class);
    ResetPwdReqObj reqObj = new ResetPwdReqObj();
    reqObj.setPhone(mobile);
    // The password is hashed with SHA-256 before sending, and the same hash fills both the new and
    // repeat fields, so the two always agree.
    String newPwd = CommonUtils.sha256(pwd);
    reqObj.setNewPassword(newPwd);
    reqObj.setRepeatNewPassword(newPwd);
    reqObj.setMessValidCode(verifyCode);
    // User type is fixed at "1", the same literal getVerifyCode sends.
    String appUserType = "1";
    reqObj.setUserType(appUserType);
    api.resetPassword(reqObj).enqueue(new BaseCallback<BaseResObj>() {
      @Override
      public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj obj) {
        ((ResetPwdContract.ResetPwdView) getView()).onResetPwdSuccess();
      }

      @Override
      public void onRequestError(Call<BaseResObj> call, String msg, String errorCode) {
        ((ResetPwdContract.ResetPwdView) getView()).onResetPwdError(errorCode, msg);
      }
    });
  }
}
