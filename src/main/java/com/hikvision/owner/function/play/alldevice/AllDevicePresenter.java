/*
 * Runs the screen's network calls through Retrofit against ApiConfig.deviceUrl, building a new
 * service for each request. Results are delivered asynchronously: a channel load passes the
 * response body or the error to the view returned by getView(). A recent-use update is sent
 * without telling the view of the outcome. getViewOrCreate returns a new no-op EmptyChannelView on
 * each call.
 */
package com.hikvision.owner.function.play.alldevice;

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

public class AllDevicePresenter extends BasePresenter<AllDeviceContract.ChannelView> implements AllDeviceContract.ChannelPresenter {

    @Override
    public AllDeviceContract.ChannelView getViewOrCreate() {
        return createView();
    }

    public AllDeviceContract.ChannelView createView() {
        return new EmptyChannelView();
    }

    @Override
    public void loadChannels(int pageIndex, int pageSize, String communityId) {
        // enqueue sends the request in the background, so both methods return before any result
        // arrives.
        OwnerApi api = ApiConfig.createRetrofit(ApiConfig.deviceUrl).create(OwnerApi.class);
        Call<ChannelsRes> call = api.getOwnerChannels(pageIndex, pageSize, communityId);
        call.enqueue(new BaseCallback<ChannelsRes>() {
            // Hands the raw response body to showChannels, which itself checks for a null body,
            // data or rows.
            @Override
            public void onRequestSuccess(Call<ChannelsRes> call, Response<ChannelsRes> response, ChannelsRes result) {
                ((AllDeviceContract.ChannelView) getView()).showChannels(response.body());
            }

            @Override
            public void onRequestError(Call<ChannelsRes> call, String msg, String code) {
                ((AllDeviceContract.ChannelView) getView()).showError(code, msg);
            }
        });
    }

    @Override
    public void updateRecent(UpdateRecentReq req) {
        OwnerApi api = ApiConfig.createRetrofit(ApiConfig.deviceUrl).create(OwnerApi.class);
        Call<BaseResObj> call = api.updateRecent(req);
        call.enqueue(new BaseCallback<BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj result) {

            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String msg, String code) {

            }
        });
    }
}
