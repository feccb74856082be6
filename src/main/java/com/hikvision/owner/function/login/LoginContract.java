/*
 * Defines the login view and presenter pair: the view calls Presenter.login, and the presenter
 * answers through loginSuccess or loginFailed.
 */
package com.hikvision.owner.function.login;

import com.hikvision.owner.function.login.bean.LoginResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class LoginContract {
  interface Presenter extends MvpPresenter<LoginView> {

    /**
     * LoginActivity passes isReplace 0 for a normal attempt and 1 for a forced login. verifyCode
     * may be null.
     */
    void login(String name, String pwd, String verifyCode, Integer isReplace);
  }

  public interface LoginView extends MvpView {

    void loginSuccess(LoginResObj loginResObj);

    void loginFailed(String errCode, String errMsg);
  }

}
