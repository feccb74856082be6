/*
 * Declares a Retrofit call that posts a CommunityId as the request body and gets back a list of
 * ChooseRoomBean wrapped in BaseMainResponse; callers run the returned Call themselves.
 */
package com.hikvision.owner.function.visit.api;

import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PersonalRoomApi {
    @POST("estate/system/rooms/actions/queryPersonalRooms")
    Call<BaseMainResponse<List<ChooseRoomBean>>> queryPersonalRooms(@Body CommunityId communityId);
}
