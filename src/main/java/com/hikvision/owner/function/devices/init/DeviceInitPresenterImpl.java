/*
 * Binds BasePresenter to the device init view and declares no members of its own.
 */
package com.hikvision.owner.function.devices.init;

import com.hikvision.owner.function.mvp.BasePresenter;

public class DeviceInitPresenterImpl extends BasePresenter<DeviceInitContract.DeviceInitView>
        implements DeviceInitContract.DeviceInitPresenter {
}
