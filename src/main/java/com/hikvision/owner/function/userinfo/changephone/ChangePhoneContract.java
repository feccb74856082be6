/*
 * Pairs the phone-change presenter's requests with the view callbacks that report their results.
 * Each request ends in a success or failure method on View2, and requestOssCertificate reports
 * through onLogoutResult.
 */
package com.hikvision.owner.function.userinfo.changephone;

import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class ChangePhoneContract {
    interface Presenter extends MvpPresenter<View2> {
        void getVerifyCode(String phone);

        void modifyPhone(ModifyPhoneReqObj reqObj);

        void verifyCode(String code,String phone);

        void requestOssCertificate();
    }

    interface View2 extends MvpView {
        void onGetVerifyCodeSuccess(GetVerifyResObj data);

        /**
         * The failure callbacks take the message first, then the code.
         */
        void onGetVerifyCodeFailed(String msg, String code);

        void onVerifyCodeChecked();

        void onVerifyFailed(String msg, String code);

        void onModifyPhoneSuccess();
        void onModifyPhoneFailed(String msg, String code);
        void onLogoutResult(String msg,String code);
    }
}
