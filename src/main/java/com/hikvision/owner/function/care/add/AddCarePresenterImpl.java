/*
 * Loads the care list for the stored community and passes the result to the attached add-care
 * view. requestOssCertificate reads the community id from preferences and returns silently if the
 * id is empty. Otherwise it enqueues an asynchronous call. On success it passes the response data
 * to showCareList; on error it calls showError.
 */
package com.hikvision.owner.function.care.add;

import android.text.TextUtils;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.care.bean.CareInfoList;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 添加关心名单
 */

public class AddCarePresenterImpl extends BasePresenter<AddCareContract.AddCareView>
        implements AddCareContract
        .AddCarePresenter {


    @Override
    public void requestOssCertificate() {
        // A fresh service proxy is created from the shared Retrofit instance on each request.
        AddCareService service =
                ApiConfig.getRetrofit().create(AddCareService.class);
        // A view must be attached here, because getView() is used before the request is made.
        final String communityId = PrefsStore.getCommunityId(getView().getContext());
        if (TextUtils.isEmpty(communityId)){
            return;
        }
        // Requests page 1 with a page size of 1000, both sent as strings, so one response holds at
        // most 1000 entries.
        service.getCareList(communityId, "1000","1").enqueue(new BaseCallback<BaseMainResponse<CareInfoList>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<CareInfoList>> call, Response<BaseMainResponse<CareInfoList>> response, BaseMainResponse<CareInfoList> body) {
                CareInfoList careInfo = body.getData();
                getView().showCareList(careInfo);
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<CareInfoList>> call, String errorCode, String message) {
                // The error code and message are dropped; the view only receives the error signal.
                getView().showError();
            }
        });
    }
}
