/*
 * Runs the community-notice network calls and forwards each result to the attached view.
 * requestMessages asks the message list endpoint for the "communityNotice" category with the
 * paging values the fragment supplies, and calls showMessages on success or onLoadFailed on error.
 * markAsRead sends one message's offsetId and calls onMessageRead or onError. Requests are
 * enqueued with Retrofit, so the results arrive asynchronously, after the calling method has
 * returned.
 */
package com.hikvision.owner.function.message.fragment.communitynotice;

import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.message.api.MessageApi;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityNoticePresenter extends BasePresenter<CommunityNoticeContract.View2> implements CommunityNoticeContract.Presenter {
    @Override
    public CommunityNoticeContract.View2 getViewOrCreate() {
        // Returns a new view from createEmptyView, whose callbacks do nothing.
        return createEmptyView();
    }

    public CommunityNoticeContract.View2 createEmptyView() {
        return new CommunityNoticeEmptyView();
    }

    /**
     * 请求消息
     */
    @Override
    public void requestMessages(String communityId, int pageSize, String loadType, int page, String offsetId, String messageTimeLong) {
        // A Retrofit instance and MessageApi proxy are requested on every call, using the shared
        // base URL.
        MessageApi messageApi = ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(MessageApi.class);
        // Passes the fragment's cursor through unchanged; only the category string is fixed here.
        messageApi.listMessages(communityId, pageSize, loadType, page, offsetId, messageTimeLong, "communityNotice").enqueue(new BaseCallback<BaseMainResponse<MessageRes>>() {

            @Override
            public void onRequestSuccess(Call<BaseMainResponse<MessageRes>> call, Response<BaseMainResponse<MessageRes>> response, BaseMainResponse<MessageRes> result) {
                ((CommunityNoticeContract.View2) getView()).showMessages(result.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<MessageRes>> call, String code, String message) {
                ((CommunityNoticeContract.View2) getView()).onLoadFailed(code);
            }
        });
    }

    @Override
    public void markAsRead(String offsetId) {
        MessageApi messageApi = ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(MessageApi.class);
        // Only the offsetId identifies which message to mark.
        messageApi.markAsRead(offsetId).enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseResponse> call, Response<BaseResponse> response, BaseResponse result) {
                ((CommunityNoticeContract.View2) getView()).onMessageRead();
            }

            @Override
            public void onRequestError(Call<BaseResponse> call, String code, String message) {
                ((CommunityNoticeContract.View2) getView()).onError(message, code);
            }
        });
    }
}
