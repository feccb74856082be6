/*
 * Loads one page of channels for a device over Retrofit and hands the outcome to the attached
 * ChannelView. When a view has to be created, it supplies an EmptyChannelsView.
 */
package com.hikvision.owner.function.video.realplay;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.video.realplay.api.OwnerApi;
import com.hikvision.owner.function.video.realplay.bean.ChannelsRes;

import retrofit2.Call;
import retrofit2.Response;

public class RealPlayPresenter extends BasePresenter<RealPlayContract.ChannelView> implements  RealPlayContract.ChannelPresenter {
    @Override
    public RealPlayContract.ChannelView getViewOrCreate() {
        // Delegates to requestOssCertificate, which builds a new EmptyChannelsView on every call,
        // so each call returns a fresh do-nothing view.
        return requestOssCertificate();
    }

    public RealPlayContract.ChannelView requestOssCertificate() {
        return new EmptyChannelsView();
    }

    @Override
    public void loadChannels(int pageNum, int pageSize, String deviceCode) {
        // A new Retrofit client and OwnerApi proxy are built against ApiConfig.deviceUrl on every
        // call.
        OwnerApi api = ApiConfig.createRetrofit(ApiConfig.deviceUrl).create(OwnerApi.class);
        // enqueue runs the request asynchronously, and exactly one of the two overrides below
        // reports its outcome.
        api.getOwnerChannels(pageNum, pageSize, deviceCode).enqueue(new BaseCallback<ChannelsRes>() {
            @Override
            public void onRequestSuccess(Call<ChannelsRes> call, Response<ChannelsRes> response, ChannelsRes res) {
                ((RealPlayContract.ChannelView) getView()).onChannelsLoaded(res);
            }
            @Override
            public void onRequestError(Call<ChannelsRes> call, String errorCode, String message) {
                ((RealPlayContract.ChannelView) getView()).onLoadFailed(message, errorCode);
            }
        });
    }
}
