/*
 * Sends the add-house screen's room requests through RoomApi and reports each outcome to the
 * attached View2. Every method builds RoomApi from ApiConfig.createRetrofit(ApiConfig.systemUrl),
 * queues the call asynchronously, and maps BaseCallback's success and error hooks one to one onto
 * the view's callbacks. No state is kept between calls, so requests can overlap, and their
 * callbacks come back in whatever order they finish.
 */
package com.hikvision.owner.function.house.add;

import android.text.TextUtils;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.house.add.bean.AddHouseReq;
import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class AddHousePresenter extends BasePresenter<AddHouseContract.View2> implements AddHouseContract.Presenter{


    @Override
    public void updateHouse(String roomId, AddHouseReq addHouseReq) {
        // The service is built again on each call instead of being cached in a field.
        ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(RoomApi.class)
                .updateRoom(roomId, addHouseReq)
                .enqueue(new BaseCallback<BaseResObj>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call,
                                                 Response<BaseResObj> response,
                                                 BaseResObj baseResObj) {
                        // The response body is ignored; the view learns only that the update
                        // succeeded.
                        getView().onUpdateSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String errorCode, String errorMessage) {
                        // BaseCallback supplies the code before the message, while the view
                        // expects the message first, so the arguments are swapped here on purpose.
                        // The renew, resubmit and detail handlers do the same.
                        getView().onUpdateFailed(errorMessage, errorCode);
                    }
                });
    }

    @Override
    public void renewHouse(String roomId, AddHouseReq addHouseReq) {
        ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(RoomApi.class)
                .renewRoom(roomId, addHouseReq)
                .enqueue(new BaseCallback<BaseResObj>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call,
                                                 Response<BaseResObj> response,
                                                 BaseResObj baseResObj) {
                        getView().onRenewSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String errorCode, String errorMessage) {
                        getView().onRenewFailed(errorMessage, errorCode);
                    }
                });
    }

    @Override
    public void resubmitHouse(String orderId, AddHouseReq addHouseReq) {
        ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(RoomApi.class)
                .resubmitAudit(orderId, addHouseReq)
                .enqueue(new BaseCallback<BaseResObj>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response,
                                                 BaseResObj baseResObj) {
                        getView().onResubmitSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String errorCode, String errorMessage) {
                        getView().onResubmitFailed(errorMessage, errorCode);
                    }
                });
    }

    @Override
    public void loadHouseDetail(String roomId, String orderId) {
        RoomApi roomApi = ApiConfig.createRetrofit(ApiConfig.systemUrl).create(RoomApi.class);
        Call<HouseDetailRes> call;
        // TextUtils.isEmpty is true for both null and "", so loadHouseDetail("r1", null) calls GET
        // rooms/r1, while loadHouseDetail("r1", "o9") calls GET rooms/r1/orders/o9. Both paths
        // return HouseDetailRes, so one callback serves either.
        if (TextUtils.isEmpty(orderId)) {
            call = roomApi.getRoomDetail(roomId);
        } else {
            call = roomApi.getOrderDetail(roomId, orderId);
        }
        call.enqueue(new BaseCallback<HouseDetailRes>() {
            @Override
            public void onRequestSuccess(Call<HouseDetailRes> call,
                                         Response<HouseDetailRes> response, HouseDetailRes roomDetailRes) {
                // The parsed body is handed over unchanged; the view decides how to show it.
                getView().showHouseDetail(roomDetailRes);
            }

            @Override
            public void onRequestError(Call<HouseDetailRes> call, String errorCode, String errorMessage) {
                getView().onLoadDetailFailed(errorMessage, errorCode);
            }
        });
    }
}
