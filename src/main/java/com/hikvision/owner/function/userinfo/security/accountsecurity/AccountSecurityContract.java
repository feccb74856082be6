/*
 * Declares an empty view interface and a presenter with a single loadUserData(String) call for the
 * account security screen.
 */
package com.hikvision.owner.function.userinfo.security.accountsecurity;

import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.mvp.MvpPresenter;

public class AccountSecurityContract {

    interface View2 extends MvpView {

    }

    //请求发送者
    interface Presenter extends MvpPresenter<View2> {
        void loadUserData(String mobile);
    }
}
