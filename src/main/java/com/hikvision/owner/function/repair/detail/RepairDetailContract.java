/*
 * Pairs the repair detail view callbacks with the presenter requests that trigger them: loadDetail
 * ends in showDetail or onLoadFailed, revokeOrder in onRevokeSuccess or onRevokeFail.
 */
package com.hikvision.owner.function.repair.detail;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.repair.detail.bean.RepairDetailInfo;
import com.hikvision.owner.function.repair.detail.bean.RevokeOrderReq;

public class RepairDetailContract {

    /**
     * Both interfaces are package-private, visible only within this package.
     */
    interface DetailView extends MvpView {

        void showDetail(RepairDetailInfo data);

        void onLoadFailed();

        void onRevokeSuccess();

        void onRevokeFail();
    }

    interface DetailPresenter extends MvpPresenter<DetailView>  {
        void loadDetail(String id);

        void revokeOrder(String id, RevokeOrderReq revokeOrderReq);
    }
}
