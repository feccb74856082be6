/*
 * Declares the password-reset screen's contract. ResetPwdPresenter starts the requests: send a
 * code, check the picture code, reset the password, and send the forgotten-password code.
 * ResetPwdView receives their outcomes as success callbacks and as error callbacks that carry a
 * code and a message.
 */
package com.hikvision.owner.function.login.resetpwd;

import com.hikvision.owner.function.login.bean.ForgetVerifyRes;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class ResetPwdContract {
  public interface ResetPwdPresenter extends MvpPresenter<ResetPwdView> {

    void getVerifyCode(String userName);

    void checkVerifyCode(String verifyCode, String userName);

    /**
     * ResetPwdPresenterImpl sends userName as the phone number and hashes newPwd before it leaves
     * the device.
     */
    void resetPassword(String userName, String newPwd, String verifyCode);

    void getForgetVerifyCode(String mobile);
  }

  public interface ResetPwdView extends MvpView {
    void onResetPwdSuccess();

    void onForgetVerifySuccess(ForgetVerifyRes getVerifyResObj);

    void onVerifyCodeSuccess(GetVerifyResObj getVerifyResObj);

    void onVerifyCodeError(String errorCode, String msg);

    void onCheckSuccess();

    void onResetPwdError(String errorCode, String msg);

    void onCheckError(String errorCode, String msg);

    void onForgetVerifyError(String errorCode, String msg);
  }
}
