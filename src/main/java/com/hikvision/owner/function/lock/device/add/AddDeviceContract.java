/*
 * Pairs the add-device screen with its presenter. The presenter sends the add and open-verify
 * requests and reports each outcome back through the view's success or failure callbacks, with a
 * code and a message for add failures.
 */
package com.hikvision.owner.function.lock.device.add;

import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.lock.device.add.bean.OpenVerifyReq;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class AddDeviceContract {
    interface AddDeviceView extends MvpView {
        void onAddDeviceSuccess(String code);

        void onAddDeviceFail(String code, String msg);

        void onOpenVerifySuccess();

        void onOpenVerifyFail();
    }

    interface AddDevicePresenter extends MvpPresenter<AddDeviceView> {
        void addDevice(AddDeviceReq addDeviceReq);

        void openVerify(OpenVerifyReq openVerifyReq);
    }
}
