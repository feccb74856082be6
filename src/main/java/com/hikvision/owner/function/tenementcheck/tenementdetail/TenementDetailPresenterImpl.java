/*
 * Presenter that runs the detail screen's two network calls and sends each outcome to the view.
 * loadDetail and submitCheck each build their own Retrofit client from ApiConfig.systemUrl, create
 * TenementCheckApi and enqueue the call asynchronously. No state is shared between the two calls.
 * A loaded detail goes to showDetail. A successful submit goes to requestOssCertificate. A failure
 * of either call goes to that call's own error callback.
 */
package com.hikvision.owner.function.tenementcheck.tenementdetail;

import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.tenementcheck.api.TenementCheckApi;
import com.hikvision.owner.function.tenementcheck.bean.HouseCheckReq;
import com.hikvision.owner.function.tenementcheck.bean.TeneDetailRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TenementDetailPresenterImpl extends BasePresenter<TenementDetailContract.TenementDetailView> implements TenementDetailContract.TenementDetailPresenter {
    @Override
    public TenementDetailContract.TenementDetailView getViewOrCreate() {
        // A new EmptyTeneDetailView is returned on each call, never a cached one.
        return createEmptyView();
    }

    @Override
    public void loadDetail(String confirmRoomId) {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.systemUrl);
        TenementCheckApi tenementCheckApi = retrofit.create(TenementCheckApi.class);
        // The confirmRoomId is passed to the API unchanged; null or empty values are not checked
        // here.
        Call<TeneDetailRes> request = tenementCheckApi.getAuditOrderDetail(confirmRoomId);
        request.enqueue(new BaseCallback<TeneDetailRes>() {
            @Override
            public void onRequestSuccess(Call<TeneDetailRes> call, Response<TeneDetailRes> response, TeneDetailRes teneDetailRes) {
                ((TenementDetailContract.TenementDetailView) getView()).showDetail(teneDetailRes);
            }

            @Override
            public void onRequestError(Call<TeneDetailRes> call, String errorMessage, String errorCode) {
                ((TenementDetailContract.TenementDetailView) getView()).showDetailError(errorCode, errorMessage);
            }
        });

    }

    @Override
    public void submitCheck(String confirmRoomId, HouseCheckReq checkReq) {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.systemUrl);
        TenementCheckApi tenementCheckApi = retrofit.create(TenementCheckApi.class);
        Call<BaseResponse> request = tenementCheckApi.patchAuditOrder(confirmRoomId, checkReq);
        request.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseResponse> call, Response<BaseResponse> response, BaseResponse baseResponse) {
                ((TenementDetailContract.TenementDetailView) getView()).requestOssCertificate();
            }

            @Override
            public void onRequestError(Call<BaseResponse> call, String errorMessage, String errorCode) {
                ((TenementDetailContract.TenementDetailView) getView()).showSubmitError(errorCode, errorMessage);

            }
        });
    }

    public TenementDetailContract.TenementDetailView createEmptyView() {
        return new EmptyTeneDetailView();
    }

}
