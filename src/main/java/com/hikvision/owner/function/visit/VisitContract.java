/*
 * Declares the callbacks the visit list screen receives, and the two requests its presenter
 * serves: page loading and deletion.
 */
package com.hikvision.owner.function.visit;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.visit.bean.VisitResPBean;

/**
* A simple contract between the visit list view and its presenter.
*
*/
public class VisitContract {

    public interface View2 extends MvpView {

        void showVisitList(VisitResPBean visitResPBean);

        void showLoadError(String errorCode, String errorMessage);

        void requestOssCertificate();

        void onDeleteError(String errorCode, String errorMessage);
    }

    public interface Presenter extends MvpPresenter<View2> {

        /**
         * pageNo is 1-based; results arrive later through showVisitList or showLoadError.
         */
        void loadVisits(String communityId, int pageNo);

        void deleteVisit (VisitResPBean.RowsBean visit);

    }
}
