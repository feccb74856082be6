/*
 * Fetches the rooms for a community with an asynchronous Retrofit call and passes the outcome to
 * the view. On success the view gets the response's room data; on failure it gets the error code
 * and message.
 */
package com.hikvision.owner.function.elevator.selectroom;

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

public class SelectRoomPresenter extends BasePresenter<SelectRoomContract.View2> implements SelectRoomContract.Presenter {
   @Override
   public SelectRoomContract.View2 getViewOrCreate() {
      // Every call returns a new no-op view whose methods do nothing, whatever activity is
      // attached.
      return createEmptyView();
   }

   public SelectRoomContract.View2 createEmptyView() {
      return new EmptySelectRoomView();
   }

   @Override
   public void loadRooms(CommunityId communityId) {
      // enqueue returns at once and the callback runs later, so loadRooms yields nothing itself;
      // the view learns the outcome only through showRooms or showError.
      ApiConfig.getRetrofit().create(PersonalRoomApi.class).queryPersonalRooms(communityId).enqueue(new BaseCallback<BaseMainResponse<List<ChooseRoomBean>>>() {
         @Override
         public void onRequestSuccess(Call<BaseMainResponse<List<ChooseRoomBean>>> call, Response<BaseMainResponse<List<ChooseRoomBean>>> response,
                                      BaseMainResponse<List<ChooseRoomBean>> successBody) {
            ((SelectRoomContract.View2) getView()).showRooms(successBody.getData());
         }

         @Override
         public void onRequestError(Call<BaseMainResponse<List<ChooseRoomBean>>> call, String error, String errorCode) {
            ((SelectRoomContract.View2) getView()).showError(errorCode, error);
         }
      });
   }
}
