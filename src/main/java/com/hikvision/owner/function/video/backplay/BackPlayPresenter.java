/*
 * Presenter for the playback screen: each call to getViewOrCreate returns a new NullBackPlayView,
 * made by requestOssCertificate, which is a view without a context.
 */
package com.hikvision.owner.function.video.backplay;

import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class BackPlayPresenter extends BasePresenter<BackPlayContract.View2> implements BackPlayContract.Presenter {
    @Override
    public BackPlayContract.View2 getViewOrCreate() {
        return requestOssCertificate();
    }

    public BackPlayContract.View2 requestOssCertificate() {
        return new NullBackPlayView();
    }

}
