/*
 * MVP contract for the recent devices list. The presenter loads a page of devices and records a
 * selection; the view shows either the rows or an error.
 */
package com.hikvision.owner.function.video.realplay.lastdevice;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.video.realplay.bean.RecentCamerasRes;
import com.hikvision.owner.function.video.realplay.bean.UpdateRecentReq;

public class LastDeviceContract {
    interface View2 extends MvpView {
        void showRecentCameras(RecentCamerasRes res);

        void showLoadError(String code, String msg);
    }

    interface Presenter extends MvpPresenter<View2> {
        /**
         * The fragment calls this with page numbers that start at 1.
         */
        void loadDevices(String communityId, int page, int pageSize);

        void updateRecent(UpdateRecentReq req);
    }
}
