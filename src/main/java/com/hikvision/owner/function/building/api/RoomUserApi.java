/*
 * Retrofit GET that fetches the users of a room, sending its roomId as a query parameter and
 * parsing the response into QueryUserResObj.
 */
package com.hikvision.owner.function.building.api;

import com.hikvision.owner.function.building.bean.QueryUserResObj;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RoomUserApi {

    /**
     *   获取房间管理人
     */
    @GET("estate/community/app/community/myRoom/user")
    Call<QueryUserResObj> queryRoomUsers(@Query("roomId") String roomId);


}
