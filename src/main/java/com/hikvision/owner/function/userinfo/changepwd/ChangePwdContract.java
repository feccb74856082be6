/*
 * Pairs the callbacks the change-password screen implements with the presenter calls it makes:
 * changePassword first, then requestOssCertificate, which the presenter uses to log out.
 */
package com.hikvision.owner.function.userinfo.changepwd;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class ChangePwdContract {

    interface View2 extends MvpView {
        void onChangeSuccess();

        void onChangeFailed(String code, String msg);

        void onLogoutResult(String msg, String code);
    }

    interface Presenter extends MvpPresenter<View2> {
        void changePassword(String oldPwdStr, String newPwdStr, String newpwdStr2);
        void requestOssCertificate();
    }
}
