/*
 * Issues the open-door screen's network requests through Retrofit and forwards each asynchronous
 * result to the view. Every method enqueues one call whose success or error callback maps to
 * exactly one View2 method. getView is resolved when the callback runs, not when the request
 * starts. If the view has been detached by then, the result lands on an empty view and is ignored.
 */
package com.hikvision.owner.function.opendoor;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.MyApplication;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.opendoor.api.OpenDoorApi;
import com.hikvision.owner.function.opendoor.bean.OpenDoorRes;
import com.hikvision.owner.function.callin.bean.OpenDoorCommand;
import com.hikvision.owner.function.register.api.BuildingService;
import com.hikvision.owner.function.register.bean.ParentId;

import retrofit2.Call;
import retrofit2.Response;

public class OpenDoorPresenter extends BasePresenter<OpenDoorContract.View2> implements OpenDoorContract.Presenter {

    /**
     * Builds a fresh do-nothing view on each call.
     */
    public OpenDoorContract.View2 createEmptyView() { return new EmptyOpenDoorView(); }
    /**
     * Replaces BasePresenter's proxy fallback, so getView yields an EmptyOpenDoorView whenever no
     * view is attached.
     */
    @Override
    public OpenDoorContract.View2 getViewOrCreate() {
        return createEmptyView();
    }

    @Override
    public void loadOpenDoorList(final int currentType, final int id, final String name, final String type, String parentId) {
        // Builds a new Retrofit instance for ApiConfig.apiUrl on each call. It sends the stored
        // community id together with the requested type and parent id.
        ApiConfig
                .createRetrofit(ApiConfig.apiUrl)
                .create(OpenDoorApi.class)
                .queryAccessPoints(PrefsStore.getCommunityId(MyApplication.getAppContext()), type, parentId)
                .enqueue(new BaseCallback<OpenDoorRes>() {
                    @Override
                    public void onRequestSuccess(Call<OpenDoorRes> call, Response<OpenDoorRes> response, OpenDoorRes results) {
                        // Passes the caller's currentType, id and name through untouched, together
                        // with the returned door list.
                        getView().showOpenDoorList(currentType, id, name, results.getOpenDoorBeans());
                    }

                    @Override
                    public void onRequestError(Call<OpenDoorRes> call, String message, String code) {
                        // The second callback argument goes out as the message and the third as
                        // the error code.
                        getView().showError(message, code);
                    }
                });
    }

    @Override
    public void loadBuildingList(String communityId) {
        // Uses the Retrofit instance from ApiConfig.getRetrofit rather than building a new one.
        BuildingService buildingService = ApiConfig.getRetrofit().create(BuildingService.class);
        // The community id is sent as the parent id, so the query asks for that community's
        // buildings.
        ParentId parentId = new ParentId();
        parentId.setParentId(communityId);
        Call<CheckBuildResObj> checkBuildingCall = buildingService.queryBuildings(parentId);
        checkBuildingCall.enqueue(new BaseCallback<CheckBuildResObj>() {
            @Override
            public void onRequestSuccess(Call<CheckBuildResObj> call, Response<CheckBuildResObj> response, CheckBuildResObj results) {
                // Hands the raw response body to the view.
                getView().showBuildingData(response.body());
            }

            @Override
            public void onRequestError(Call<CheckBuildResObj> call, String code, String message) {
                // The third callback argument, named message, is passed first, as the view's
                // message.
                getView().showBuildingError(message, code);
            }
        });
    }

    @Override
    public void loadUnitList(final int id, String parentRq) {
        ParentId parentId = new ParentId();
        parentId.setParentId(parentRq);
        BuildingService buildingService = ApiConfig.getRetrofit().create(BuildingService.class);
        // parentRq, wrapped in a ParentId body, selects whose units are queried.
        Call<CheckBuildResObj> checkBuildingCall = buildingService.queryUnits(parentId);
        checkBuildingCall.enqueue(new BaseCallback<CheckBuildResObj>() {
            @Override
            public void onRequestSuccess(Call<CheckBuildResObj> call, Response<CheckBuildResObj> response, CheckBuildResObj results) {
                getView().showUnitData(id, response.body());
            }

            @Override
            public void onRequestError(Call<CheckBuildResObj> call, String code, String message) {
                getView().showUnitError(message, code);
            }
        });
    }

    @Override
    public void remoteOpenDoor(OpenDoorCommand remoteControlReq) {
        ApiConfig
                .createRetrofit(ApiConfig.apiUrl)
                .create(OpenDoorApi.class)
                .remoteControl(remoteControlReq)
                .enqueue(new BaseCallback<BaseResObj>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj results) {
                        getView().showOpenDoorSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String code, String message) {
                        getView().showOpenDoorFailure(message, code);
                    }
                });
    }
}
