/*
 * Fetches the user's profile and a community's rooms over Retrofit and hands each result to the
 * view. The two requests are enqueued asynchronously and independently, so their answers can reach
 * the view in either order. Each callback casts getView() to SelectTypeView before calling it.
 * getViewOrCreate is overridden to return a do-nothing EmptySelectTypeView.
 */
package com.hikvision.owner.function.suggestion.selecttype;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.userinfo.changeuserinfo.DetailResObj;
import com.hikvision.owner.function.userinfo.changeuserinfo.UserInfoApi;
import com.hikvision.owner.function.visit.api.PersonalRoomApi;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SelectTypePresenterImpl extends BasePresenter<SelectTypeContract.SelectTypeView>
        implements SelectTypeContract.SelectTypePresenter{

    /**
     * Always builds a fresh empty view, so this method never returns the real activity.
     */
    @Override
    public SelectTypeContract.SelectTypeView getViewOrCreate() {
        return createEmptyView();
    }

    public SelectTypeContract.SelectTypeView createEmptyView() {
        return new EmptySelectTypeView();
    }

    /**
     * 请求用户信息
     *
     * @param userId 用户Id
     */
    @Override
    public void loadUserInfo(String userId) {
        // The profile uses the systemUrlAlt base URL while the rooms use the default Retrofit
        // instance, so the two calls may go to different hosts.
        ApiConfig.createRetrofit(ApiConfig.systemUrlAlt)
                .create(UserInfoApi.class)
                .fetchMyCenter(userId)
                .enqueue(new BaseCallback<DetailResObj>() {
                    @Override
                    public void onRequestSuccess(Call<DetailResObj> call,
                                                 Response<DetailResObj> response,
                                                 DetailResObj detailResObj) {
                        ((SelectTypeContract.SelectTypeView) getView()).showUserInfo(detailResObj.getData());
                    }

                    // Only errorCode is forwarded; msg is dropped.
                    @Override
                    public void onRequestError(Call<DetailResObj> call, String errorCode, String msg) {
                        ((SelectTypeContract.SelectTypeView) getView()).showGetUserInfoFailed(errorCode);
                    }
                });

    }

    @Override
    public void loadRooms(String communitId) {
        // The raw id is wrapped in a CommunityId object, which is the type queryPersonalRooms
        // takes.
        CommunityId communityId = new CommunityId();
        communityId.setCommunityId(communitId);
        ApiConfig.getRetrofit().create(PersonalRoomApi.class)
                      .queryPersonalRooms(communityId).enqueue(new BaseCallback<BaseMainResponse<List<ChooseRoomBean>>>(){

            // The list goes to the view unchanged. The activity auto-selects only when the list
            // holds exactly one room.
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<List<ChooseRoomBean>>> call,
                                         Response<BaseMainResponse<List<ChooseRoomBean>>> response,
                                         BaseMainResponse<List<ChooseRoomBean>> bean) {
                ((SelectTypeContract.SelectTypeView) getView()).showRooms(bean.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<List<ChooseRoomBean>>> call, String errorCode, String msg) {
                ((SelectTypeContract.SelectTypeView) getView()).showRoomsError(errorCode);
            }
        });

    }
}
