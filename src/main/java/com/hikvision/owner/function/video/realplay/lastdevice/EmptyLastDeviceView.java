/*
 * No-op view for the recent device list: its callbacks do nothing and it supplies no context.
 */
package com.hikvision.owner.function.video.realplay.lastdevice;

import android.content.Context;

import com.hikvision.owner.function.video.realplay.bean.RecentCamerasRes;

public class EmptyLastDeviceView implements LastDeviceContract.View2 {
    @Override
    public void showRecentCameras(RecentCamerasRes res) {

    }

    @Override
    public void showLoadError(String code, String msg) {

    }

    @Override
    public Context getContext() {
        // Returns null, so callers must not rely on a context from this view.
        return null;
    }
}
