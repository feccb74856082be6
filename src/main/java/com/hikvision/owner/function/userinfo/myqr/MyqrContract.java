/*
 * Declares the view and presenter interfaces for the QR code screen: the presenter takes one
 * string and reports back through showQrCode or showError.
 */
package com.hikvision.owner.function.userinfo.myqr;

import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.userinfo.bean.QRResBean;

public class MyqrContract {
    interface View2 extends MvpView {
        void showQrCode(QRResBean resBean);

        void showError(String errorCode, String errorMsg);
    }

    //请求发送者
    interface Presenter extends MvpPresenter<View2> {
        void loadQrCode(String mobile);
    }
}
