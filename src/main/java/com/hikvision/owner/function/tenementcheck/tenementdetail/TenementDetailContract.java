/*
 * MVP contract for the tenement-check detail screen: the presenter loads an order's detail and
 * submits a check result by confirmRoomId, and reports back through the view callbacks. The nested
 * interfaces have no access modifier, so only code in this package can implement them.
 */
package com.hikvision.owner.function.tenementcheck.tenementdetail;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.tenementcheck.bean.HouseCheckReq;
import com.hikvision.owner.function.tenementcheck.bean.TeneDetailRes;

public class TenementDetailContract {
    interface TenementDetailView extends MvpView {

        /**
         * Called by the presenter after a submit succeeds, in place of a success message.
         */
        void requestOssCertificate();

        void showDetail(TeneDetailRes res);

        void showDetailError(String errorCode, String message);

        void showSubmitError(String errorCode, String errorMessage);
    }

    interface TenementDetailPresenter extends MvpPresenter<TenementDetailView>{
        void loadDetail(String confirmRoomId);

        /**
         * Same confirmRoomId used by loadDetail identifies the order being checked.
         */
        void submitCheck(String confirmRoomId,HouseCheckReq checkReq);

    }


}
