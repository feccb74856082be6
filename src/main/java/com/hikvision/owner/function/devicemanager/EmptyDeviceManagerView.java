/*
 * No-op implementation of the device-manager view, handed out by the presenter's getViewOrCreate.
 * Results and errors are dropped, and getContext returns null.
 */
package com.hikvision.owner.function.devicemanager;

import android.content.Context;

public class EmptyDeviceManagerView implements DeviceManagerContract.View2 {
    @Override
    public void showResult(String result) {

    }

    @Override
    public void showError(String code, String errorMsg) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
