/*
 * Defines the calls between the phone real-name page and its presenter: the presenter fetches the
 * phone number and submits the request, and the view receives the results.
 */
package com.hikvision.owner.function.realname.phonerealname;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.realname.bean.PhoneRealNameReq;

/**
 * Description: 手机号实名认证 契约类
 */

public class PhoneRealNameContract {

    /**
     * Implemented by PhoneRealNamePresenter.
     */
    interface Presenter extends MvpPresenter<View2> {
        void requestOssCertificate();

        void saveRealName(PhoneRealNameReq phoneRealNameReq);
    }

    /**
     * Implemented by PhoneRealNameActivity, and each method is a callback for one request's
     * outcome.
     */
    interface View2 extends MvpView {
        void onRealNameSuccess();

        void onError(String s);

        void showPhoneNumber(String s);

        void onPhoneNumberError(String s);
    }

}
