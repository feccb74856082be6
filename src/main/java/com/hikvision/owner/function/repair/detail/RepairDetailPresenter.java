/*
 * Sends the two repair order requests asynchronously with Retrofit and reports each outcome to the
 * attached view. loadDetail forwards the response's data to showDetail, or calls onLoadFailed on
 * an error. revokeOrder counts a response as success only when its code is 0. A RepairApi service
 * is created on each call from ApiConfig.getRetrofit().
 */
package com.hikvision.owner.function.repair.detail;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.repair.detail.bean.RepairDetailInfo;
import com.hikvision.owner.function.repair.detail.bean.RevokeOrderReq;

import retrofit2.Call;
import retrofit2.Response;

public class RepairDetailPresenter extends BasePresenter<RepairDetailContract.DetailView>
        implements RepairDetailContract.DetailPresenter {

    @Override
    public void loadDetail(String id) {
        ApiConfig.getRetrofit().create(RepairApi.class)
                .getRepairDetail(id)
                .enqueue(new BaseCallback<BaseMainResponse<RepairDetailInfo>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<RepairDetailInfo>> call,
                            Response<BaseMainResponse<RepairDetailInfo>> response,
                            BaseMainResponse<RepairDetailInfo> result) {
                        // Unlike revokeOrder, the response code is not checked here; getData()
                        // goes to the view as is.
                        RepairDetailInfo repairDetailInfo = result.getData();
                        // The callback only forwards; hiding the loading indicator is left to the
                        // view's handler.
                        getView().showDetail(repairDetailInfo);
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<RepairDetailInfo>> call,
                            String errorCode, String errorMsg) {
                        getView().onLoadFailed();
                    }
                });
    }

    @Override
    public void revokeOrder(String id, RevokeOrderReq revokeOrderReq) {
        ApiConfig.getRetrofit().create(RepairApi.class)
                .changeRepairStatus(id, revokeOrderReq)
                .enqueue(new BaseCallback<BaseMainResponse>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse> call,
                            Response<BaseMainResponse> response,
                            BaseMainResponse result) {
                        // A null body or any non-zero code is reported as a failed revoke, the
                        // same as a request error.
                        if (result != null && result.getCode() == 0) {
                            getView().onRevokeSuccess();
                        } else {
                            getView().onRevokeFail();
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse> call, String errorCode,
                            String errorMsg) {
                        // The error code and message are dropped; the view only learns that the
                        // revoke failed.
                        getView().onRevokeFail();
                    }
                });
    }
}
