/*
 * Provides the device settings presenter, which adds nothing to BasePresenter beyond tying it to
 * the settings view type.
 */
package com.hikvision.owner.function.devices.setting;

import com.hikvision.owner.function.mvp.BasePresenter;

public class DeviceSettingPresenterImpl extends BasePresenter<DeviceSettingContract.DeviceSettingView>
        implements DeviceSettingContract.DeviceSettingPresenter{

}
