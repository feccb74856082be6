/*
 * Sends the add-building screen's network requests and hands each outcome to the attached view: a
 * verification code request for a mobile number, an add that goes through the room update
 * endpoint, and a renew. Each method builds a Retrofit service, enqueues the call asynchronously,
 * and in the callback casts getView() to the screen's view type before calling the matching
 * success or failure method. Failures reach the view as message, then code.
 */
package com.hikvision.owner.function.building.addbuilding;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.building.api.RoomApi;
import com.hikvision.owner.function.building.bean.AddRoomReqObj;
import com.hikvision.owner.function.login.api.GetVerifyCodeApi;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

import retrofit2.Call;
import retrofit2.Response;

public class AddBuildingPresenter extends BasePresenter<AddBuildingContract.AddBuildingView> implements AddBuildingContract.AddBuildingPresenter {
    @Override
    public AddBuildingContract.AddBuildingView getViewOrCreate() {
        // Returns a new EmptyAddBuildingView on every call, so each result is a separate instance
        // whose callbacks all do nothing.
        return requestOssCertificate();
    }


    // Empty view whose callbacks do nothing
    public AddBuildingContract.AddBuildingView requestOssCertificate() {
        return new EmptyAddBuildingView();
    }

    @Override
    public void requestVerifyCode(String mobile) {
        // Uses the shared Retrofit from getRetrofit(), while addRoom and renewRoom build one for
        // ApiConfig.systemUrl; the second argument is the fixed "001" sent with every request.
        ApiConfig.getRetrofit().create(GetVerifyCodeApi.class).getVerifyCode(mobile, "001").enqueue(new BaseCallback<GetVerifyResObj>() {
            // The view receives response.body() rather than the body parameter.
            @Override
            public void onRequestSuccess(Call<GetVerifyResObj> call, Response<GetVerifyResObj> response, GetVerifyResObj body) {
                ((AddBuildingContract.AddBuildingView) AddBuildingPresenter.this.getView()).onGetVerifySuccess(response.body());
            }

            // BaseCallback supplies code before message, while the view method takes them the
            // other way round, as message then code.
            @Override
            public void onRequestError(Call<GetVerifyResObj> call, String code, String message) {
                ((AddBuildingContract.AddBuildingView) AddBuildingPresenter.this.getView()).onVerifyFailed(message, code);
            }
        });
    }

    @Override
    public void addRoom(String buildingId, AddRoomReqObj reqObj) {
        // Sends buildingId as the id to updateRoom, so an add goes through the update endpoint;
        // success reports onAddSuccess with no payload.
        ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(RoomApi.class)
                .updateRoom(buildingId,reqObj)
                .enqueue(new BaseCallback<BaseResObj>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj body) {
                        ((AddBuildingContract.AddBuildingView) AddBuildingPresenter.this.getView()).onAddSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String code, String message) {
                        ((AddBuildingContract.AddBuildingView) AddBuildingPresenter.this.getView()).onAddFailed(message, code);

                    }
                });

    }

    @Override
    public void renewRoom(String buildId,String buildingId, AddRoomReqObj reqObj) {
        // Sends buildId with reqObj to the renew endpoint; success calls onRenewSuccess with no
        // payload, and failures go to showErrorDialog rather than to onAddFailed.
        ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(RoomApi.class)
                .renewRoom(buildId,reqObj)
                .enqueue(new BaseCallback<BaseResObj>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj body) {
                        ((AddBuildingContract.AddBuildingView) AddBuildingPresenter.this.getView()).onRenewSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String code, String message) {
                        ((AddBuildingContract.AddBuildingView) AddBuildingPresenter.this.getView()).showErrorDialog(message, code);
                    }
                });
    }
}
