/*
 * Supplies a do-nothing View2: each callback ignores its arguments and getContext returns null.
 */
package com.hikvision.owner.function.video.eye;

import android.content.Context;

import com.hikvision.owner.function.video.realplay.bean.DeviceObj;

public class EmptyVideoPlayView implements VideoPlayContract.View2 {
    @Override
    public void onVerifyCodeError(DeviceObj device) {

    }

    @Override
    public void onImageUploaded(String url) {

    }

    @Override
    public void onVerifyCodeResult(boolean showDialog, String verifyCode, DeviceObj device) {

    }

    @Override
    public void onUploadFailed(String msg, String code) {

    }

    @Override
    public void onPicUploaded(String channelId, String url) {

    }

    /**
     * Callers that use this context must handle null.
     */
    @Override
    public Context getContext() {
        return null;
    }
}
