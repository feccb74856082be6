package com.hikvision.owner.function.visit;

import android.content.Context;

import com.hikvision.owner.function.visit.bean.VisitResPBean;

/**
* A No-op view the presenter hands out as its placeholder view.
*
*/
public class NoOpVisitView implements VisitContract.View2 {

    /**
     * Every callback ignores its input, so a response delivered to this view has no effect.
     */
    @Override
    public void showVisitList(VisitResPBean visitResPBean) {

        //Stub
    }

    @Override
    public void showLoadError(String errorCode, String errorMessage) {
        //stub
    }



    @Override
    public void requestOssCertificate() {
        //stub
    }

    @Override
    public void onDeleteError(String errorCode, String errorMessage) {

    }

    @Override
    public Context getContext() {
        // Returns null, so no caller can get a context from this view.
        return null;
    }
}
