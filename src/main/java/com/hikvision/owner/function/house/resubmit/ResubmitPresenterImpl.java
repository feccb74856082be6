/*
 * Loads one house record for the resubmit screen and sends it back through the view interface; on
 * failure it calls showError with the message and code.
 */
package com.hikvision.owner.function.house.resubmit;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.function.house.housedetail.api.HouseDetailService;
import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class ResubmitPresenterImpl extends BasePresenter<ResubmitContract.ResubmitView>
        implements ResubmitContract.ResubmitPresenter {

    /**
     * Returns a new EmptyResubmitView on each call, obtained through requestOssCertificate.
     */
    @Override
    public ResubmitContract.ResubmitView getViewOrCreate() {
        return requestOssCertificate();
    }

    public ResubmitContract.ResubmitView requestOssCertificate() {
        return new EmptyResubmitView();
    }

    @Override
    public void loadHouseDetail(String roomId, String orderId) {
        HouseDetailService service = ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(HouseDetailService.class);
        Call<HouseDetailRes> call;
        // With a blank orderId only the room's own detail is fetched; otherwise the detail for
        // that room and order is requested.
        if (CommonUtils.isBlank(orderId)) {
            call = service.getRoomDetail(roomId);
        } else {
            call = service.getOrderDetail(roomId, orderId);
        }

        // The request is asynchronous, so both callbacks run after loadHouseDetail returns, and
        // each one casts getView() to ResubmitView before calling it.
        call.enqueue(new BaseCallback<HouseDetailRes>() {
            @Override
            public void onRequestSuccess(Call<HouseDetailRes> call,
                                         Response<HouseDetailRes> response, HouseDetailRes res) {
                ((ResubmitContract.ResubmitView) getView()).showHouseDetail(res);
            }

            @Override
            public void onRequestError(Call<HouseDetailRes> call, String errorMessage, String errorCode) {
                ((ResubmitContract.ResubmitView) getView()).showError(errorMessage, errorCode);
            }
        });
    }
}
