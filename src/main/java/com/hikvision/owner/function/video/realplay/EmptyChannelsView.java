/*
 * Do-nothing ChannelView that RealPlayPresenter supplies as its fallback view; both load callbacks
 * ignore whatever they receive.
 */
package com.hikvision.owner.function.video.realplay;

import android.content.Context;

import com.hikvision.owner.function.video.realplay.bean.ChannelsRes;

// 通道View的空实现
public class EmptyChannelsView implements RealPlayContract.ChannelView {
    @Override
    public Context getContext() {
        // Callers get null here, never a usable context.
        return null;
    }

    @Override
    public void onChannelsLoaded(ChannelsRes data) {

    }

    @Override
    public void onLoadFailed(String errorCode, String message) {

    }
}
