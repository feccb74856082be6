/*
 * Pairs the view and presenter interfaces for the suggestion screen. The presenter is asked for
 * storage credentials and to submit a request, and it answers through the view's four callbacks.
 */
package com.hikvision.owner.function.suggestion.suggestion;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.suggestion.bean.SuggestionAddReq;
import com.hikvision.owner.function.main.bean.OssBean;

public class SuggestionContract {
    interface View2 extends MvpView {
        void onSubmitSuccess();

        void onSubmitError(String errMsg);

        void onOssBeanReady(OssBean ossBean);

        void onOssError(String message);
    }

    interface Presenter extends MvpPresenter<View2> {
        void submitSuggestion(SuggestionAddReq req);

        void requestOssCertificate();
    }
}
