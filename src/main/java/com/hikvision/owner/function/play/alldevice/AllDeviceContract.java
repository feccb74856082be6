/*
 * Defines the view and presenter contract for the device list screen. The presenter loads pages of
 * channels for a community and records recent use, and the view shows the result or an error code
 * and message.
 */
package com.hikvision.owner.function.play.alldevice;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.video.realplay.bean.ChannelsRes;
import com.hikvision.owner.function.video.realplay.bean.UpdateRecentReq;

public class AllDeviceContract {

    interface ChannelView extends MvpView {
        void showChannels(ChannelsRes res);
        void showError(String code, String msg);
    }

    interface ChannelPresenter extends MvpPresenter<ChannelView> {
        /**
         * The page index and size go to the server as given; the fragment starts at page 1 and
         * uses a size of 999.
         */
        void loadChannels(int pageIndex, int pageSize, String communityId);
        void updateRecent(UpdateRecentReq req);
    }
}
