/*
 * Defines the contract between the device-manager screen and its presenter: the presenter takes a
 * verb, URL and JSON data, and answers through showResult or showError.
 */
package com.hikvision.owner.function.devicemanager;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class DeviceManagerContract {
    interface View2 extends MvpView {
        void showResult(String result);

        void showError(String code, String errorMsg);
    }

    interface Presenter extends MvpPresenter<View2> {
        void request(String type,String url,String data);
    }
}
