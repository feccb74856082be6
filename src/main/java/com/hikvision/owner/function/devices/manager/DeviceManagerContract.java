/*
 * Defines the calls between the device manager screen and its presenter. The view receives list
 * and delete outcomes, with each failure carrying an error code and a message. The presenter takes
 * either a prepared list request or a device id.
 */
package com.hikvision.owner.function.devices.manager;

import com.hikvision.owner.function.devices.manager.bean.DeviceListInfo;
import com.hikvision.owner.function.devices.manager.bean.DeviceListReq;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class DeviceManagerContract {
    interface DeviceManagerView extends MvpView {
        void onGetListSuccess(DeviceListInfo deviceListInfos);
        void onListError(String errorCode, String message);
        void onDeleteSuccess();
        void onDeleteError(String errorCode, String message);
    }

    interface DeviceManagerPresenter extends MvpPresenter<DeviceManagerView> {
        void loadDeviceList(DeviceListReq req);
        void deleteDevice(String deviceId);
    }

}
