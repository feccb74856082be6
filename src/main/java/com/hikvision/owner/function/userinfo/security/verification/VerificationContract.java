/*
 * Declares what the code-verification presenter and view exchange: two requests, send code and
 * verify code, each answered by a success or failure callback carrying the server's error code and
 * message.
 */
package com.hikvision.owner.function.userinfo.security.verification;

import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

/**
 * 账号注销
 */
public class VerificationContract {
  interface VerificationView extends MvpView {
    void onSendCodeSuccess(GetVerifyResObj data);
    void onSendCodeFailed(String code, String msg);
    void onVerifySuccess(String code);
    void onVerifyFailed(String code, String msg);
  }

  interface VerificationPresenter extends MvpPresenter<VerificationView> {
    void sendVerifyCode(String userPhone);
    void verifyCode(String code);
  }
}
