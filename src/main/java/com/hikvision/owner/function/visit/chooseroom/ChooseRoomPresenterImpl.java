/*
 * Fetches a community's rooms through Retrofit and passes the result to the view. loadRooms
 * enqueues queryPersonalRooms. On success it sends the response data to showRooms; on error it
 * sends the message and code to showError. getViewOrCreate supplies a view whose methods do
 * nothing.
 */
package com.hikvision.owner.function.visit.chooseroom;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.visit.api.PersonalRoomApi;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseRoomPresenterImpl extends BasePresenter<ChooseRoomContract.ChooseRoomView> implements ChooseRoomContract.ChooseRoomPresenter {

    //当前Activity中定义的ActivityView中全部方法都为空实现
    @Override
    public ChooseRoomContract.ChooseRoomView getViewOrCreate() {
        // Each call returns a new EmptyChooseRoomView, which ignores showRooms and showError.
        return requestOssCertificate();
    }

    public ChooseRoomContract.ChooseRoomView requestOssCertificate() {
        return new EmptyChooseRoomView();
    }

    @Override
    public void loadRooms(CommunityId communityId) {
        // A new API instance is created on every load, from the Retrofit that ApiConfig returns.
        PersonalRoomApi api = ApiConfig.getRetrofit().create(PersonalRoomApi.class);
        Call<BaseMainResponse<List<ChooseRoomBean>>> call = api.queryPersonalRooms(communityId);
        // enqueue runs the request asynchronously, so the view is reached only from the callbacks
        // and never from loadRooms itself.
        call.enqueue(new BaseCallback<BaseMainResponse<List<ChooseRoomBean>>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<List<ChooseRoomBean>>> call, Response<BaseMainResponse<List<ChooseRoomBean>>> response, BaseMainResponse<List<ChooseRoomBean>> bean) {

                ((ChooseRoomContract.ChooseRoomView) (getView())).showRooms(bean.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<List<ChooseRoomBean>>> call, String errorMessage, String errorCode) {

                ((ChooseRoomContract.ChooseRoomView) getView()).showError(errorMessage,errorCode);
            }

        });
    }
}
