/*
 * Defines the two sides of the cancellation screen's MVP pair: the presenter receives the user
 * code and reason, and reports back to the view through a success callback or a failure callback
 * carrying message and code.
 */
package com.hikvision.owner.function.userinfo.security.cancelresult;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class CancelResultContract {

    interface CancelResultView extends MvpView {

        void showCancelSuccess();

        void showCancelFailed(String errorMsg, String errorCode);
    }

    interface CancelResultPresenter extends MvpPresenter<CancelResultView> {

        void cancelAccount(String userCode, int logoffReason);
    }
}
