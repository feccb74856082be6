/*
 * Fetches one page of audit orders from the system service and passes the result to a
 * TenementCheckContract.View2. requestList passes its four arguments to getAuditOrders unchanged
 * and enqueues the call. The view is reached through getView() only when the callback runs.
 */
package com.hikvision.owner.function.tenementcheck;

import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.tenementcheck.api.TenementCheckApi;
import com.hikvision.owner.function.tenementcheck.bean.TenementCheckRes;

import retrofit2.Call;
import retrofit2.Response;

public class TenementCheckPresenter extends BasePresenter<TenementCheckContract.View2> implements TenementCheckContract.Presenter {

    /**
     * Falls back to a new view whose methods do nothing.
     */
    @Override
    public TenementCheckContract.View2 getViewOrCreate() {
        return createEmptyView();
    }

    public TenementCheckContract.View2 createEmptyView() {
        return new EmptyTenementCheckView();
    }

    @Override
    public void requestList(int pageSize, int pageNumber, int status, String communityId) {
        ApiConfig.createRetrofit(ApiConfig.systemUrl).create(TenementCheckApi.class).getAuditOrders(pageSize, pageNumber, status, communityId)
                .enqueue(new BaseCallback<BaseResponse<TenementCheckRes>>() {
                    // getData() is passed on as it is, so a missing payload reaches
                    // showTenementChecks as null, which the activity treats as an empty list.
                    @Override
                    public void onRequestSuccess(Call<BaseResponse<TenementCheckRes>> call, Response<BaseResponse<TenementCheckRes>> response, BaseResponse<TenementCheckRes> returnBean) {
                        ((TenementCheckContract.View2) getView()).showTenementChecks(returnBean.getData());
                    }

                    // The arguments are swapped to match showError(code, error), so errorCode goes
                    // first.
                    @Override
                    public void onRequestError(Call<BaseResponse<TenementCheckRes>> call, String error, String errorCode) {
                        ((TenementCheckContract.View2) getView()).showError(errorCode, error);
                    }
                });
    }

}
