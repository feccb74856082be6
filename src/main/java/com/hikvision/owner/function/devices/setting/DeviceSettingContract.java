/*
 * Groups the view and presenter interfaces for the device settings screen; neither adds methods to
 * MvpView or MvpPresenter.
 */
package com.hikvision.owner.function.devices.setting;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class DeviceSettingContract {
    /**
     * DeviceSettingView 与 DeviceSettingPresenter 驱动方法
     */
    interface DeviceSettingView extends MvpView {
    }

    /**
     * DeviceSettingView 更新UI调用方法
     */
    interface DeviceSettingPresenter extends MvpPresenter<DeviceSettingView> {
    }
}
