/*
 * Runs the room-detail screen's two network requests and passes each result to the attached view.
 * Both methods build a HouseDetailService from ApiConfig.systemUrl and enqueue the call
 * asynchronously. Room details come back through showHouseDetail or showError, and occupants
 * through showPeople or showToast. Nothing is kept between calls.
 */
package com.hikvision.owner.function.house.housedetail;

import android.text.TextUtils;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.function.house.housedetail.api.HouseDetailService;
import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;
import com.hikvision.owner.function.house.housedetail.bean.HousePeopleBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HousedetailPresenter extends BasePresenter<HousedetailContract.View2> implements HousedetailContract.Presenter {

    @Override
    public void loadHouseDetail(String roomId, String orderId) {
        HouseDetailService service = ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(HouseDetailService.class);
        Call<HouseDetailRes> call;

        // A blank order id selects the room-detail endpoint; otherwise the order detail is fetched
        // with both ids.
        if (CommonUtils.isBlank(orderId)) {
            call = service.getRoomDetail(roomId);
        } else {
            call = service.getOrderDetail(roomId, orderId);
        }

        // Both callbacks report to whatever getView() returns when the response arrives.
        call.enqueue(new BaseCallback<HouseDetailRes>() {
            @Override
            public void onRequestSuccess(Call<HouseDetailRes> call, Response<HouseDetailRes> response, HouseDetailRes result) {
                getView().showHouseDetail(result);
            }

            @Override
            public void onRequestError(Call<HouseDetailRes> call, String errorResult, String errorCode) {
                getView().showError(errorCode, errorResult);
            }
        });
    }

    @Override
    public void loadPeopleList(String roomId) {
        HouseDetailService service = ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(HouseDetailService.class);
        Call<BaseMainResponse<List<HousePeopleBean>>> call;
        call = service.listRoomPersons(roomId);
        call.enqueue(new BaseCallback<BaseMainResponse<List<HousePeopleBean>>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<List<HousePeopleBean>>> call, Response<BaseMainResponse<List<HousePeopleBean>>> response, BaseMainResponse<List<HousePeopleBean>> result) {
                // Only the data part of the wrapper is passed on, and showPeopleList handles a
                // null list.
                getView().showPeople(result.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<List<HousePeopleBean>>> call, String errorResult, String errorCode) {
                // An empty error text falls back to a generic request-failure message.
                if (!TextUtils.isEmpty(errorResult)) {
                    getView().showToast(errorResult);
                } else {
                    getView().showToast("请求异常");
                }
            }
        });
    }
}
