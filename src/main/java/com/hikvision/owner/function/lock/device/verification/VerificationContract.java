/*
 * Pairs the verification screen's callbacks with the presenter calls that trigger them. addDevice
 * ends in onAddDeviceSuccess or onAddDeviceFail, and openVerify ends in onOpenVerifySuccess or
 * onOpenVerifyFail.
 */
package com.hikvision.owner.function.lock.device.verification;

import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.lock.device.add.bean.OpenVerifyReq;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class VerificationContract {
    /**
     * Both interfaces are package-private, so only code in this package can implement or refer to
     * them.
     */
    interface View2 extends MvpView {
        /**
         * 开启开锁认证成功
         */
        void onOpenVerifySuccess();

        /**
         * 添加设备成功!
         */
        void onAddDeviceSuccess(String aLong);

        /**
         * 开启开锁认证失败
         */
        void onOpenVerifyFail();

        /**
         * 添加设备失败!
         */
        void onAddDeviceFail(String msg);

    }

    interface Presenter extends MvpPresenter<View2> {
        /**
         * 添加设备
         */
        void addDevice(AddDeviceReq addDeviceReq);

        /**
         * 开启开锁认证
         */
        void openVerify(OpenVerifyReq verifyReq);
    }
}
