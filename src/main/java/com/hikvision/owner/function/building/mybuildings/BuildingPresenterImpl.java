/*
 * Runs the room list network calls and routes each result to the attached view. Each method builds
 * a Retrofit service from the shared ApiConfig instance and enqueues the request asynchronously.
 * The callback passes the outcome to getView(), cast to BuildingView, either as a success or as a
 * failure with code and message. getViewOrCreate supplies a new no-op EmptyBuildingView on every
 * call.
 */
package com.hikvision.owner.function.building.mybuildings;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.building.api.RoomDeleteApi;
import com.hikvision.owner.function.building.api.RoomQueryApi;
import com.hikvision.owner.function.building.bean.QueryRoomResObj;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

import retrofit2.Call;
import retrofit2.Response;

public class BuildingPresenterImpl extends BasePresenter<BuildingContract.BuildingView> implements BuildingContract.BuildingPresenter {

    @Override
    public BuildingContract.BuildingView getViewOrCreate() {
        return createView();
    }

    public BuildingContract.BuildingView createView() {
        return new EmptyBuildingView();
    }

    @Override
    public void queryRoom(String userId) {
        // A new RoomQueryApi proxy is created on every call; nothing is cached between queries.
        ApiConfig.getRetrofit()
                .create(RoomQueryApi.class)
                .queryRoom(userId)
                .enqueue(new BaseCallback<QueryRoomResObj>() {
                    @Override
                    public void onRequestSuccess(Call<QueryRoomResObj> call, Response<QueryRoomResObj> response, QueryRoomResObj body) {
                        ((BuildingContract.BuildingView) getView()).onQuerySuccess(response.body());
                    }

                    // The callback delivers the message before the code, so the two are swapped
                    // here to match the view's errorCode, errorMsg order.
                    @Override
                    public void onRequestError(Call<QueryRoomResObj> call, String msg, String code) {
                        ((BuildingContract.BuildingView) getView()).onQueryFailed(code,msg);
                    }
                });
    }

    @Override
    public void deleteRoom(String roomId) {
        ApiConfig.getRetrofit()
                .create(RoomDeleteApi.class)
                .deleteRoom(roomId)
                .enqueue(new BaseCallback<BaseResObj>() {
                    // The delete response body is ignored; the view is told only that the call
                    // succeeded.
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj body) {
                        ((BuildingContract.BuildingView) getView()).onDeleteSuccess();
                    }

                    // Same argument swap as in queryRoom: code first, then message.
                    @Override
                    public void onRequestError(Call<BaseResObj> call, String msg, String code) {
                        ((BuildingContract.BuildingView) getView()).onDeleteFailed(code,msg);
                    }
                });

    }

}
