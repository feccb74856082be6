/*
 * No-op view for the video play contract, used in place of a destroyed screen so presenter
 * callbacks land somewhere harmless.
 */
package com.hikvision.owner.function.video;

import android.content.Context;

import com.hikvision.owner.function.video.realplay.bean.DeviceObj;

/**
 * 界面已销毁时使用的空实现
 */
public class VideoPlayViewAdapter implements VideoPlayContract.VideoPlayView {

    @Override public void onDeviceResult(boolean success, String verifyCode, DeviceObj device) {
    }

    @Override public void showDevice(DeviceObj device) {
    }

    @Override public void showMessage(String msg) {
    }

    @Override public void showDialog(String msg, String code) {
    }

    @Override public void showError(String channelId, String url) {
    }

    /**
     * Returns null, so code that asks this view for a context must handle a null result.
     */
    @Override public Context getContext() {
        return null;
    }
}
