/*
 * ChannelView that ignores channel results and errors and has no Context; the presenter's
 * getViewOrCreate returns it.
 */
package com.hikvision.owner.function.play.alldevice;

import android.content.Context;

import com.hikvision.owner.function.video.realplay.bean.ChannelsRes;

public class EmptyChannelView implements AllDeviceContract.ChannelView {
    @Override
    public void showChannels(ChannelsRes res) {

    }

    @Override
    public void showError(String code, String msg) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
