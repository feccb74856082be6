/*
 * No-op implementation of TenementDetailView: every callback does nothing and getContext returns
 * null, so a presenter can call it after its real view is gone without a null check on the view.
 */
package com.hikvision.owner.function.tenementcheck.tenementdetail;

import android.content.Context;

import com.hikvision.owner.function.tenementcheck.bean.TeneDetailRes;

public class EmptyTeneDetailView implements TenementDetailContract.TenementDetailView {

    @Override
    public void requestOssCertificate() {

    }

    @Override
    public void showDetail(TeneDetailRes res) {

    }

    @Override
    public void showDetailError(String errorCode, String message) {

    }

    @Override
    public void showSubmitError(String errorCode, String errorMessage) {

    }

    @Override
    public Context getContext() {
        // Null, not a Context, so code that reaches this view must not depend on it for resources
        // or inflation.
        return null;
    }
}
