/*
 * Presenter for the recent devices list. Each call builds a Retrofit client for the device base
 * URL, creates OwnerApi, and enqueues the request asynchronously. loadDevices hands either the
 * body or the error to the current view, while updateRecent does not use the outcome.
 * getViewOrCreate supplies a no-op view.
 */
package com.hikvision.owner.function.video.realplay.lastdevice;

import android.util.Log;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.video.realplay.api.OwnerApi;
import com.hikvision.owner.function.video.realplay.bean.RecentCamerasRes;
import com.hikvision.owner.function.video.realplay.bean.UpdateRecentReq;

import retrofit2.Call;
import retrofit2.Response;

public class LastDevicePresenter extends BasePresenter<LastDeviceContract.View2> implements LastDeviceContract.Presenter {
    @Override
    public LastDeviceContract.View2 getViewOrCreate() {
        return requestOssCertificate();
    }

    /**
     * Returns a new EmptyLastDeviceView on each call; no request is made.
     */
    public LastDeviceContract.View2 requestOssCertificate() {
        return new EmptyLastDeviceView();
    }

    @Override
    public void loadDevices(String communityId, int page, int pageSize) {
        ApiConfig.createRetrofit(ApiConfig.deviceUrl)
                .create(OwnerApi.class)
                .getRecentCameras(communityId, page, pageSize)
                .enqueue(new BaseCallback<RecentCamerasRes>() {
                    @Override
                    public void onRequestSuccess(Call<RecentCamerasRes> call, Response<RecentCamerasRes> response, RecentCamerasRes baseResObj) {

                        ((LastDeviceContract.View2) getView()).showRecentCameras(response.body());
                    }

                    @Override
                    public void onRequestError(Call<RecentCamerasRes> call, String code, String msg) {
                        ((LastDeviceContract.View2) getView()).showLoadError(msg, code);
                    }
                });
    }

    @Override
    public void updateRecent(UpdateRecentReq req) {
        // Both callbacks only write a log line, so the result of recording a recent device is
        // never shown to the user.
        ApiConfig.createRetrofit(ApiConfig.deviceUrl)
                .create(OwnerApi.class)
                .updateRecent(req)
                .enqueue(new BaseCallback<BaseResObj>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj baseResObj) {
                        Log.i("", "");
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String code, String msg) {
                        Log.i("", "");
                    }
                });
    }
}
