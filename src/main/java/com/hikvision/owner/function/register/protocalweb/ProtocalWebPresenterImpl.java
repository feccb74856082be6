/*
 * A presenter with no actions of its own. Each call to getViewOrCreate returns a new no-op
 * EmptyProtocalWebView through requestOssCertificate.
 */
package com.hikvision.owner.function.register.protocalweb;

import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class ProtocalWebPresenterImpl extends BasePresenter<ProtocalWebContract.ProtocalWebView> implements ProtocalWebContract.ProtocalWebPresenter {
    @Override
    public ProtocalWebContract.ProtocalWebView getViewOrCreate() {
        return requestOssCertificate();
    }

    public ProtocalWebContract.ProtocalWebView requestOssCertificate() {
        return new EmptyProtocalWebView();
    }
}
