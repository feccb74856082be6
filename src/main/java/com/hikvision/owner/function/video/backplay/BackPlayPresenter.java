package com.hikvision.owner.function.video.backplay;

import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class BackPlayPresenter extends BasePresenter implements BackPlayContract.Presenter {
    @Override
    public MvpView getViewOrCreate() {
        // Always returns a new NullBackPlayView, never the fragment that is attached.
        return requestOssCertificate();
    }

    public BackPlayContract.View2 requestOssCertificate() {
        return new NullBackPlayView();
    }

}
