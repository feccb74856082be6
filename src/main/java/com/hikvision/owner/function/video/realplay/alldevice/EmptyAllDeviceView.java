/*
 * Does nothing with results or errors and returns a null Context.
 */
package com.hikvision.owner.function.video.realplay.alldevice;

import android.content.Context;

import com.hikvision.owner.function.video.realplay.bean.ChannelsRes;

/**
 * 空设备列表实现
 */

public class EmptyAllDeviceView implements AllDeviceContract.View2 {

    @Override
    public void showDevices(ChannelsRes res) {

    }

    @Override
    public void showError(String code, String msg) {

    }

    /**
     * Callers must handle the null context this returns.
     */
    @Override
    public Context getContext() {
        return null;
    }
}
