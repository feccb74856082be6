/*
 * Pairs the all-devices screen with its presenter. View2 receives a channel page or an error code
 * and message, and Presenter fetches channel pages for a community and records a channel as
 * recently opened.
 */
package com.hikvision.owner.function.video.realplay.alldevice;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.video.realplay.bean.ChannelsRes;
import com.hikvision.owner.function.video.realplay.bean.UpdateRecentReq;

public class AllDeviceContract {

    interface View2 extends MvpView {

        void showDevices(ChannelsRes res);

        void showError(String code, String msg);
    }

    interface Presenter extends MvpPresenter<View2> {
        /**
         * 请求设备列表
         * @param pageIndex 翻页
         * @param pageSize 页大小
         * @param communityId 社区Id，可能传空
         */
        void loadDevices(int pageIndex, int pageSize, String communityId);

        void updateRecent(UpdateRecentReq req);
    }
}
