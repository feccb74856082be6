/*
 * Groups the presenter and view interfaces for the lock screen. The presenter starts the list and
 * detail loads, and the view receives a success or a failure callback for each load.
 */
package com.hikvision.owner.function.lock;

import com.hikvision.owner.function.lock.bean.LockBean;
import com.hikvision.owner.function.lock.bean.LockDetailBean;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

public class LockContract {

    interface Presenter extends MvpPresenter<View2> {
       void loadDeviceList(String communityId);
       void loadDeviceDetail(String deviceId);

    }

    interface View2 extends MvpView {
        void onGetDeviceListSuccess(List<LockBean> deviceBeanList);
        void onGetDeviceListFail();
        void onGetDeviceDetailSuccess(LockDetailBean deviceDetail);
        void onGetDeviceDetailFail();
    }
}
