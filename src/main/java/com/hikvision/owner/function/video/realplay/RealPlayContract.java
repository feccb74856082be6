/*
 * Pairs the channel screen with its presenter: loadChannels fetches one page of a device's
 * channels, and the result comes back through onChannelsLoaded or onLoadFailed.
 */
package com.hikvision.owner.function.video.realplay;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.video.realplay.bean.ChannelsRes;

public class RealPlayContract {

    interface ChannelView extends MvpView {
        void onChannelsLoaded(ChannelsRes data);
        void onLoadFailed(String errorCode, String message);
    }
    interface ChannelPresenter extends MvpPresenter<ChannelView> {
        void loadChannels(int pageNum, int pageSize, String deviceCode);
    }
}
