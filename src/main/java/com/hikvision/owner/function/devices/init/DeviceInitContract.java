/*
 * Groups the view and presenter interfaces for the device init screen; neither adds methods to
 * MvpView or MvpPresenter.
 */
package com.hikvision.owner.function.devices.init;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class DeviceInitContract {

    interface DeviceInitView extends MvpView {
    }

    interface DeviceInitPresenter extends MvpPresenter<DeviceInitView> {
    }
}
