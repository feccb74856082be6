/*
 * Presenter for the house list: each request builds a Retrofit client against ApiConfig.systemUrl,
 * enqueues the call and forwards the outcome to getView(). Loading asks for the rooms of the
 * community id stored in preferences; deleting picks one of two endpoints from a second HouseApi
 * interface depending on whether an order id is present.
 */
package com.hikvision.owner.function.house.list;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.MyApplication;
import com.hikvision.owner.function.main.api.HouseApi;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.HouseRes;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class HouseListPresenterImpl extends BasePresenter<HouseListContract.HouseListView>
        implements HouseListContract.HouseListPresenter {

    /**
     * Returns a new do-nothing view on every call rather than a stored one.
     */
    @Override
    public HouseListContract.HouseListView getViewOrCreate() {
        return createView();
    }

    public HouseListContract.HouseListView createView() {
        return new EmptyHouseListView();
    }

    @Override
    public void requestOssCertificate() {
        HouseApi hApi = ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(HouseApi.class);
        // The community id is read from stored preferences at request time, so a community change
        // takes effect on the next load.
        Call<BaseMainResponse<HouseRes>> call = hApi.getRooms(PrefsStore.getCommunityId(MyApplication.getAppContext()));
        call.enqueue(new BaseCallback<BaseMainResponse<HouseRes>>() {

            @Override
            public void onRequestSuccess(Call<BaseMainResponse<HouseRes>> call, Response<BaseMainResponse<HouseRes>> response, BaseMainResponse<HouseRes> response1) {
                // Only the rooms list is passed on; showHouses treats null or empty as no houses.
                getView().showHouses(response1.getData().getRooms());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<HouseRes>> call, String errorMsg, String errorCode) {
                getView().showLoadError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void deleteHouse(String id0, String id1) {
        // Same simple name as the loading API but a different interface, so it is fully qualified.
        com.hikvision.owner.function.house.list.api.HouseApi hApi = ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(com.hikvision.owner.function.house.list.api.HouseApi.class);
        Call<BaseResObj> call;
        // 请求接口
        if (CommonUtils.isBlank(id1)) {
            call = hApi.deleteRoom(id0);
        } else {
            call = hApi.deleteRoomOrder(id0, id1);
        }
        call.enqueue(new BaseCallback<BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj baseResObj) {
                // The view then reloads the list itself.
                getView().onDeleteSuccess();
            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String errorMsg, String errorCode) {
                getView().showDeleteError(errorCode, errorMsg);
            }
        });
    }
}
