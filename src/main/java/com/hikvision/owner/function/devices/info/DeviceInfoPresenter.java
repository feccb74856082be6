/*
 * Serves as the presenter for the device-info screens and adds no behaviour to BasePresenter.
 */
package com.hikvision.owner.function.devices.info;

import com.hikvision.owner.function.mvp.BasePresenter;

public class DeviceInfoPresenter extends BasePresenter<DeviceInfoContract.View2> implements DeviceInfoContract.Presenter {
}
