/*
 * Runs the member list's two requests, querying a room's people and deleting one person, through
 * the shared Retrofit from ApiConfig.getRetrofit(). Each call is enqueued asynchronously, and its
 * callback casts getView() to the member view before calling the matching method.
 */
package com.hikvision.owner.function.building.buildingmember;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.building.api.RoomDeleteApi;
import com.hikvision.owner.function.building.api.RoomUserApi;
import com.hikvision.owner.function.building.bean.QueryUserResObj;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

import retrofit2.Call;
import retrofit2.Response;

public class BuildPeoplePresenter extends BasePresenter<BuildPeopleContract.BuildPeopleContractView> implements BuildPeopleContract.BuildPeopleContractPresenter {
    @Override
    public BuildPeopleContract.BuildPeopleContractView getViewOrCreate() {
        // Returns a new EmptyBuildPeopleView on each call, a view whose callbacks do nothing.
        return requestOssCertificate();
    }


    // Empty view whose callbacks do nothing
    public BuildPeopleContract.BuildPeopleContractView requestOssCertificate() {
        return new EmptyBuildPeopleView();
    }

    @Override
    public void queryPeople(String param) {
        ApiConfig.getRetrofit()
                .create(RoomUserApi.class)
                .queryRoomUsers(param)
                .enqueue(new BaseCallback<QueryUserResObj>() {
                    // Passes the parsed body straight to the view, which receives the whole
                    // QueryUserResObj envelope.
                    @Override
                    public void onRequestSuccess(Call<QueryUserResObj> call, Response<QueryUserResObj> response, QueryUserResObj body) {
                        ((BuildPeopleContract.BuildPeopleContractView) BuildPeoplePresenter.this.getView()).onQueryPeopleSuccess(body);
                    }

                    // The callback's second and third arguments are passed to the view in the
                    // order they arrive.
                    @Override
                    public void onRequestError(Call<QueryUserResObj> call, String message, String code) {
                        ((BuildPeopleContract.BuildPeopleContractView) BuildPeoplePresenter.this.getView()).onQueryPeopleFailed(message,code);
                    }
                });
    }

    @Override
    public void deletePerson(String param) {
        // Calls RoomDeleteApi.deleteRoom with the given value; success carries no payload, so the
        // view learns only that the delete worked and does not get the new member list.
        ApiConfig.getRetrofit()
                .create(RoomDeleteApi.class)
                .deleteRoom(param)
                .enqueue(new BaseCallback<BaseResObj>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj body) {
                        ((BuildPeopleContract.BuildPeopleContractView) BuildPeoplePresenter.this.getView()).onDeleteSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String message, String code) {
                        ((BuildPeopleContract.BuildPeopleContractView) BuildPeoplePresenter.this.getView()).onDeletePeopleFailed(message,code);
                    }
                });
    }
}
