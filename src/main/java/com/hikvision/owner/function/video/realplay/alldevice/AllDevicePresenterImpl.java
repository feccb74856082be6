/*
 * Fetches channel pages and records recently opened channels through asynchronous Retrofit calls.
 * Each result or error goes to whatever view getView returns when the callback runs.
 * getViewOrCreate hands out a fresh no-op EmptyAllDeviceView.
 */
package com.hikvision.owner.function.video.realplay.alldevice;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.video.realplay.api.OwnerApi;
import com.hikvision.owner.function.video.realplay.bean.ChannelsRes;
import com.hikvision.owner.function.video.realplay.bean.UpdateRecentReq;

import retrofit2.Call;
import retrofit2.Response;

public class AllDevicePresenterImpl extends BasePresenter<AllDeviceContract.View2> implements AllDeviceContract.Presenter {

    @Override
    public AllDeviceContract.View2 getViewOrCreate() {
        return createEmptyView();
    }

    public AllDeviceContract.View2 createEmptyView() {
        return new EmptyAllDeviceView();
    }

    @Override
    public void loadDevices(int pageIndex, int pageSize, String communityId) {
        // Each call builds a new Retrofit instance for the device base URL and returns at once;
        // the result arrives later in one of the callbacks.
        ApiConfig.createRetrofit(ApiConfig.deviceUrl).create(OwnerApi.class)
                .getOwnerChannels(pageIndex, pageSize, communityId)
                .enqueue(new BaseCallback<ChannelsRes>() {

                    @Override
                    public void onRequestSuccess(Call<ChannelsRes> call, Response<ChannelsRes> response, ChannelsRes body) {
                        // Passes response.body(). showDevices handles a null body by only
                        // finishing the spinners and updating the empty state.
                        getView().showDevices(response.body());
                    }

                    @Override
                    public void onRequestError(Call<ChannelsRes> call, String msg, String code) {
                        // The callback supplies msg before code; showError takes them the other
                        // way round.
                        getView().showError(code, msg);
                    }
                });

    }

    @Override
    public void updateRecent(UpdateRecentReq req) {
        // Fire-and-forget: both outcomes are ignored, so the caller never learns whether the
        // recent list was updated.
        ApiConfig.createRetrofit(ApiConfig.deviceUrl).create(OwnerApi.class)
                .updateRecent(req)
                .enqueue(new BaseCallback<BaseResObj>() {

                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj body) {
                        // 不用做任何事
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String msg, String code) {
                        // 不用做任何事
                    }
                });
    }

}
