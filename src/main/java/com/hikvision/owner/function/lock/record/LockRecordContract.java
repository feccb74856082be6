/*
 * Names the two sides of the lock-record screen: the presenter loads records by device ID, and the
 * view receives either a list or a failure.
 */
package com.hikvision.owner.function.lock.record;

import com.hikvision.owner.function.lock.record.bean.LockRecordBean;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

public class LockRecordContract {

    interface LockRecordContractPresenter extends MvpPresenter<LockRecordContractView> {
        void loadRecordList(String deviceId);
    }

    interface LockRecordContractView extends MvpView {
        /**
         * The list may be null or empty; the activity shows its empty view for both.
         */
        void showRecordList(List<LockRecordBean> recordBeanList);
        void showLoadFailed();
    }
}
