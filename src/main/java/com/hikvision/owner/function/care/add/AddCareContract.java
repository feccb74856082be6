/*
 * Defines the add-care MVP pair. The view accepts a CareInfoList or an error signal, and the
 * presenter's single request method produces one of the two.
 */
package com.hikvision.owner.function.care.add;

import com.hikvision.owner.function.care.bean.CareInfoList;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

/**
 * 添加关心名单
 */

public class AddCareContract {
    interface AddCareView extends MvpView {
        void showCareList(CareInfoList data);

        void showError();
    }

    interface AddCarePresenter extends MvpPresenter<AddCareView> {
        void requestOssCertificate();
    }
}
