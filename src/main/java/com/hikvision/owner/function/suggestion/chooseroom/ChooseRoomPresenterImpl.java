/*
 * Loads the user's rooms for a community and passes the outcome to the view. showError builds a
 * CommunityId request and enqueues it through the shared Retrofit client. On success it hands the
 * response's data list to showRooms, and on failure it calls the view's showError. createEmptyView
 * supplies an EmptyRoomView through requestOssCertificate.
 */
package com.hikvision.owner.function.suggestion.chooseroom;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.visit.api.PersonalRoomApi;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 选择房屋的实现
 */

public class ChooseRoomPresenterImpl extends BasePresenter<ChooseRoomContract.RoomView> implements ChooseRoomContract.RoomPresenter {

    public MvpView createEmptyView() {
        return requestOssCertificate();
    }

    public ChooseRoomContract.RoomView requestOssCertificate() {
        return new EmptyRoomView();
    }

    @Override
    public void showError(String community){
        CommunityId req = new CommunityId();
        req.setCommunityId(community);
        // The call is asynchronous, so this method returns at once and the view is updated from
        // the callback.
        ApiConfig.getRetrofit().create(PersonalRoomApi.class).queryPersonalRooms(req)
                .enqueue(new BaseCallback<BaseMainResponse<List<ChooseRoomBean>>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<List<ChooseRoomBean>>> call,
                                                    Response<BaseMainResponse<List<ChooseRoomBean>>> response,
                                                    BaseMainResponse<List<ChooseRoomBean>> data) {
                        ((ChooseRoomContract.RoomView) ChooseRoomPresenterImpl.this.getViewOrCreate()).showRooms(data.getData());
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<List<ChooseRoomBean>>> call, String code, String msg) {
                        ((ChooseRoomContract.RoomView) ChooseRoomPresenterImpl.this.getViewOrCreate()).showError(code);
                    }
                });
    }
}
