/*
 * Fetches one activity's detail over the network and hands it to the view. loadDetail builds a
 * Retrofit instance for the property base URL, creates the detail API and queues the call.
 * BaseCallback then sends a success to showDetail with the response's data field, and an error to
 * showError.
 */
package com.hikvision.owner.function.communityact.detail;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.communityact.detail.api.CommunityActDetailApi;
import com.hikvision.owner.function.communityact.detail.bean.CommunityActDetailBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CommunityActDetailPresenter extends BasePresenter<CommunityActDetailContract.View2> implements CommunityActDetailContract.Presenter {
    @Override
    public void loadDetail(String activityId) {
        // A new Retrofit instance and API proxy are built on every call, and nothing is kept
        // between loads.
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.propertyUrl);
        CommunityActDetailApi api = retrofit.create(CommunityActDetailApi.class);
        Call<BaseMainResponse<CommunityActDetailBean>> call = api.getActivityDetail(activityId);
        call.enqueue(new BaseCallback<BaseMainResponse<CommunityActDetailBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<CommunityActDetailBean>> call, Response<BaseMainResponse<CommunityActDetailBean>> response, BaseMainResponse<CommunityActDetailBean> responseBody) {
                // getData may be null, and the view's fillDetail handles that by clearing its
                // fields.
                getView().showDetail(responseBody.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<CommunityActDetailBean>> call, String errorCode, String errorMsg) {
                // The arguments are passed in the view's order, message first and then code.
                getView().showError(errorMsg, errorCode);
            }
        });
    }
}
