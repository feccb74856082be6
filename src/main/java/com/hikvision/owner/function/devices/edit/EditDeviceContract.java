/*
 * Groups the interfaces that the edit-device screen and its presenter share. The view receives
 * either the loaded DeviceInfo or an error code and message, and the presenter exposes one load
 * call keyed by device id.
 */
package com.hikvision.owner.function.devices.edit;

import com.hikvision.owner.function.devices.edit.bean.DeviceInfo;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class EditDeviceContract {

    interface View2 extends MvpView {
        void showDeviceInfo(DeviceInfo deviceInfo);
        void showError(String errorCode, String errMsg);
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadDeviceInfo(String deviceId);
    }
}
