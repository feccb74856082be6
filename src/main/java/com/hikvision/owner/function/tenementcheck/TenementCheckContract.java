/*
 * Groups the two interfaces of the resident-check list: View2 receives one page of results or an
 * error code and message, and Presenter requests a page by size, number, status and community id.
 */
package com.hikvision.owner.function.tenementcheck;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.tenementcheck.bean.TenementCheckRes;

public class TenementCheckContract {

    interface View2 extends MvpView {

        void showTenementChecks(TenementCheckRes bean);

        void showError(String code, String error);
    }

    interface Presenter extends MvpPresenter<View2> {

        void requestList(int pageSize, int pageNumber, int status, String communityId);
    }
}
