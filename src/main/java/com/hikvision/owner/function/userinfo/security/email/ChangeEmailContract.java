/*
 * Defines the email screen's MVP pair: the presenter receives every profile field to save, and the
 * view is told either the saved email address or an error message and code.
 */
package com.hikvision.owner.function.userinfo.security.email;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class ChangeEmailContract {

    interface ChangeEmailView extends MvpView {

        void showEmailUpdated(String email);

        void showUpdateFailed(String errorMsg, String errorCode);
    }

    interface ChangeEmailPresenter extends MvpPresenter<ChangeEmailView> {

        void updateUserInfo(String name, String nickname, int gender, String phone, String email, String birthday, int isCertification);
    }
}
