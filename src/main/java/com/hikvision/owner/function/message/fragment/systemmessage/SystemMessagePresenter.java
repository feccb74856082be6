/*
 * Runs the system-message network calls and forwards each result to the attached view. loadPage
 * and loadMorePage both call the message list endpoint for the "systemMessage" category with an
 * empty community id. loadPage sends empty offset and time strings, while loadMorePage sends the
 * last row's offset and its time converted to a decimal string. Page results go to showMessages on
 * success and onError on failure. markAsRead reports success through onMessageRead and failure
 * through showToast. Requests are enqueued with Retrofit, so each callback runs asynchronously.
 */
package com.hikvision.owner.function.message.fragment.systemmessage;

import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.message.api.MessageApi;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class SystemMessagePresenter extends BasePresenter<SystemMessageContract.View2> implements SystemMessageContract.Presenter {
    @Override
    public SystemMessageContract.View2 getViewOrCreate() {
        return createEmptyView();
    }

    public SystemMessageContract.View2 createEmptyView() {
        return new SystemMessageEmptyView();
    }

    @Override
    public void loadMorePage(int pageSize, String loadType, int page, String offsetId, long messageTimeLong) {
        // A Retrofit instance and MessageApi proxy are requested on every call, using the shared
        // base URL.
        MessageApi messageApi = ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(MessageApi.class);
        // The long time cursor becomes a decimal string here, for example 0 is sent as "0",
        // whereas loadPage sends "" in the same slot.
        messageApi.listMessages("", pageSize, loadType, page, offsetId, String.valueOf(messageTimeLong), "systemMessage").enqueue(new BaseCallback<BaseMainResponse<MessageRes>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<MessageRes>> call, Response<BaseMainResponse<MessageRes>> response, BaseMainResponse<MessageRes> result) {
                ((SystemMessageContract.View2) getView()).showMessages(result.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<MessageRes>> call, String code, String message) {
                ((SystemMessageContract.View2) getView()).onError(message, code);
            }
        });
    }

    @Override
    public void loadPage(int pageSize, String loadType, int page) {
        MessageApi messageApi = ApiConfig.createRetrofit(ApiConfig.BASE_URL).create(MessageApi.class);
        // Empty offset and time strings mean no cursor, so the server is asked for a page by
        // number alone.
        messageApi.listMessages("", pageSize, loadType, page, "", "", "systemMessage").enqueue(new BaseCallback<BaseMainResponse<MessageRes>>() {

            @Override
            public void onRequestSuccess(Call<BaseMainResponse<MessageRes>> call, Response<BaseMainResponse<MessageRes>> response, BaseMainResponse<MessageRes> result) {
                ((SystemMessageContract.View2) getView()).showMessages(result.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<MessageRes>> call, String code, String message) {
                ((SystemMessageContract.View2) getView()).onError(message, code);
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
                ((SystemMessageContract.View2) getView()).onMessageRead();
            }

            @Override
            public void onRequestError(Call<BaseResponse> call, String code, String message) {
                ((SystemMessageContract.View2) getView()).showToast(message, code);
            }
        });
    }
}
