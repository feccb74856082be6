/*
 * Declares both sides of the repair list screen: the view accepts a loaded list or a failure, and
 * the presenter offers one call that starts loading it.
 */
package com.hikvision.owner.function.repair.me;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.repair.me.bean.RepairInfoList;

/**
 * MVP 接口
 *
 */
public class MyRepairContract {
    /**
     * MvpView 接口
     */
    interface MyRepairView extends MvpView {
        void showRepairList(RepairInfoList infoList);

        void showLoadFailure();
    }

    /**
     * Presenter 层接口
     */
    interface Presenter extends MvpPresenter<MyRepairView> {
        void requestOssCertificate();
    }
}
