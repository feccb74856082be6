/*
 * MVP contract for lock management. The presenter deletes by device id, and the view is told of
 * success or given the failure message.
 */
package com.hikvision.owner.function.lock.device.manage;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class DeviceManagerContract {
    interface Presenter extends MvpPresenter<View2> {
        void deleteDevice(String deviceId);
    }

    interface View2 extends MvpView {
        void onDeleteSuccess();

        void onDeleteFail(String msg);
    }
}
