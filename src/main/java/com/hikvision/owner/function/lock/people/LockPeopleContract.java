/*
 * Names the two sides of the lock-people screen: the presenter loads by device ID, and the view
 * receives either a list or a failure.
 */
package com.hikvision.owner.function.lock.people;

import com.hikvision.owner.function.lock.people.bean.LockPeopleBean;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

public class LockPeopleContract {

    interface LockPeopleContractPresenter extends MvpPresenter<LockPeopleContractView> {
        void loadPeopleList(String deviceId);
    }

    interface LockPeopleContractView extends MvpView {
        /**
         * The list may be null or empty; the activity shows its empty view in both cases.
         */
        void showPeopleList(List<LockPeopleBean> list);
        void showLoadFailed();
    }
}
