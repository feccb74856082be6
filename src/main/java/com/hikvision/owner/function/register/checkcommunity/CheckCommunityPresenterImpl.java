/*
 * Runs community name searches over Retrofit and reports each outcome to the view. searchCommunity
 * wraps the text in a CommunityName request and enqueues the call. On completion it calls
 * showCommunities or showError on whatever getView() returns.
 */
package com.hikvision.owner.function.register.checkcommunity;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.community.bean.CommunityName;
import com.hikvision.owner.function.login.bean.CommunityResObj;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.register.api.BuildingService;

import retrofit2.Call;
import retrofit2.Response;

public class CheckCommunityPresenterImpl extends BasePresenter<CheckCommunityContract.CheckCommunityView> implements CheckCommunityContract.CheckCommunityPresenter {
    @Override
    public CheckCommunityContract.CheckCommunityView getViewOrCreate() {
        // Each call builds a new no-op view through requestOssCertificate; that view discards any
        // result passed to it.
        return requestOssCertificate();
    }

    public CheckCommunityContract.CheckCommunityView requestOssCertificate() {
        return new EmptyCheckCommunityView();
    }

    @Override
    public void searchCommunity(final String content) {
        // A new service proxy is built on every search from the shared Retrofit instance.
        BuildingService buildingService = ApiConfig.getRetrofit().create(BuildingService.class);
        CommunityName communityName = new CommunityName();
        communityName.setCommunityName(content);
        Call<CommunityResObj> call = buildingService.queryCommunities(communityName);
        // enqueue returns at once, so the search never blocks the caller; the callbacks below run
        // later.
        call.enqueue(new BaseCallback<CommunityResObj>() {
            @Override
            public void onRequestSuccess(Call<CommunityResObj> call, Response<CommunityResObj> response, CommunityResObj communityResObj) {
                ((CheckCommunityContract.CheckCommunityView)getView()).showCommunities(response.body());
            }

            @Override
            public void onRequestError(Call<CommunityResObj> call, String errorCode, String errorMsg) {
                ((CheckCommunityContract.CheckCommunityView)getView()).showError(errorMsg, errorCode);
            }
        });
    }
}
