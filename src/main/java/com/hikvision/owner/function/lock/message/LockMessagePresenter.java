/*
 * Carries out the contract's two requests over Retrofit and passes each result back to the
 * attached view. Each call builds a fresh LockMessageService on ApiConfig.systemUrlAlt and
 * enqueues it. The request runs asynchronously, and Retrofit on Android delivers callbacks on the
 * main thread, where the view updates happen. BaseCallback splits each outcome into
 * onRequestSuccess and onRequestError.
 */
package com.hikvision.owner.function.lock.message;

import android.text.TextUtils;

import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class LockMessagePresenter extends BasePresenter<LockMessageContract.View2>
        implements LockMessageContract.Presenter {
    @Override
    public void requestMessages(int pageSize, String pageType, int pageNo, String offsetId, long dateTimeLong) {
        LockMessageService service = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt)
                .create(LockMessageService.class);
        // A time of 0 means no cursor and is sent as an empty string; any other value is sent as
        // its decimal text, e.g. 42 becomes "42".
        String tempDateTimeLong = null;
        if (dateTimeLong != 0) {
            tempDateTimeLong = String.valueOf(dateTimeLong);
        } else {
            tempDateTimeLong = "";
        }
        String communityId = PrefsStore.getCommunityId(getView().getContext());
        // Without a stored community id, no request is sent and neither view callback runs.
        if (TextUtils.isEmpty(communityId)) return;
        // The message group is fixed here; the community id comes from the store, and the page and
        // cursor values come from the caller.
        service.getMessages(communityId, pageSize,
                pageType, pageNo, offsetId, tempDateTimeLong, "doorlockMessage")
                .enqueue(new BaseCallback<BaseMainResponse<MessageRes>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<MessageRes>> call, Response<BaseMainResponse<MessageRes>> response, BaseMainResponse<MessageRes> data) {
                        // Passes the unwrapped MessageRes, not the outer response, to the view.
                        getView().showMessageList(data.getData());
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<MessageRes>> call, String code, String errorMsg) {
                        getView().showMessageListError(errorMsg, code);
                    }
                });
    }

    @Override
    public void markRead(String offsetId) {
        // markRead reports only success or failure; the activity works out which row to update
        // from its own selectedPosition.
        ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(LockMessageService.class)
                .markRead(offsetId) .enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseResponse> call, Response<BaseResponse> response, BaseResponse data) {
                getView().showSingleReadSuccess();
            }
            @Override
            public void onRequestError(Call<BaseResponse> call, String code, String errorMsg) {
                getView().showSingleReadError(errorMsg, code);
            }
        });

    }
}
