/*
 * Defines the care-list MVP pair. The view accepts a CareInfoList or an error signal, and the
 * presenter's single request method produces one of the two.
 */
package com.hikvision.owner.function.care;

import com.hikvision.owner.function.care.bean.CareInfoList;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

/**
 * 关心名单页面MVP contract
 */

public class CareContract {
    interface CareView extends MvpView {
        void showCareList(CareInfoList data);

        void showError();
    }

    interface CarePresenter extends MvpPresenter<CareView> {
        void requestOssCertificate();
    }
}
