/*
 * Loads the user's communities through CommunityApi, using a Retrofit client built for the system
 * URL, and hands the outcome to the attached view. A reply that is marked successful and carries
 * data goes to showCommunityList. A failed flag, null data or a request error goes to showError
 * with the message. getViewOrCreate supplies an EmptyCommunityListView whose methods do nothing.
 */
package com.hikvision.owner.function.communitylist;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.device.api.CommunityApi;
import com.hikvision.owner.function.device.bean.building.CommunityInfo;
import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityListPresenter extends BasePresenter<CommunityListContract.View2> implements CommunityListContract.Presenter {
    @Override
    public CommunityListContract.View2 getViewOrCreate() {
        return requestOssCertificate();
    }

    public CommunityListContract.View2 requestOssCertificate() {
        return new EmptyCommunityListView();
    }
    @Override
    public void loadCommunityList( String ownerUserId) {
        // A new Retrofit client is built on every load, and enqueue runs the request
        // asynchronously, reporting back through the BaseCallback methods below.
        ApiConfig.createRetrofit(ApiConfig.systemUrl).create(CommunityApi.class)
                .queryCommunities(ownerUserId).enqueue(new BaseCallback<BaseResponse<List<CommunityInfo>>>() {
            @Override
            public void onRequestSuccess(Call<BaseResponse<List<CommunityInfo>>> call, Response<BaseResponse<List<CommunityInfo>>> response, BaseResponse<List<CommunityInfo>> baseResponseBaseResponse) {
                // Both conditions are checked, so a reply flagged as successful but with null data
                // shows an error instead of an empty list.
                if (baseResponseBaseResponse.isSuccess()&&baseResponseBaseResponse.getData()!=null) {
                    ((CommunityListContract.View2) getView()).showCommunityList( baseResponseBaseResponse.getData());
                } else {
                    ((CommunityListContract.View2) getView()).showError(baseResponseBaseResponse.getMessage());
                }
            }

            @Override
            public void onRequestError(Call<BaseResponse<List<CommunityInfo>>> call, String message, String s1) {
                ((CommunityListContract.View2) getView()).showError(message);
            }
        });
    }

}
