/*
 * MVP pair for the reason screen: a presenter that submits a phone number, and a view with no
 * extra methods.
 */
package com.hikvision.owner.function.userinfo.security.cancelreason;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class CancelReasonContract {

    interface Presenter extends MvpPresenter<View> {
        void submitCancel(String phone);
    }

    interface View extends MvpView {

    }
}
