/*
 * Declares the two interfaces the sign-up screen and its presenter share: the presenter exposes
 * the code request and registration, and the view receives each outcome.
 */
package com.hikvision.owner.function.register;

import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.login.bean.RegisterReqObj;
import com.hikvision.owner.function.login.bean.RegisterResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

/**
 * 新注册流程接口
 * */

public class RegisterContract {

    /**
     * Code-request errors arrive through onRequestError and registration errors through
     * onRequestFailed, both with the code first and then the message.
     */
    interface View2 extends MvpView {
        void onVerifyCodeSuccess(GetVerifyResObj getVerifyCodeResponse);
        void onRegisterSuccess(RegisterResObj registerResponse);
        void onRequestError(String code, String errorMsg);
        void onRequestFailed(String errorCode, String errorMessage);
    }


    interface Presenter extends MvpPresenter<View2> {
        void requestVerifyCode(String phoneNumber);
        void register(RegisterReqObj registerRequest);
    }
}
