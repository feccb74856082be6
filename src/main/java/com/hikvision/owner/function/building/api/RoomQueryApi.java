/*
 * Retrofit GET that fetches one room's details using the id query parameter, with the response
 * parsed into QueryRoomResObj.
 */
package com.hikvision.owner.function.building.api;

import com.hikvision.owner.function.building.bean.QueryRoomResObj;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RoomQueryApi {

    /**
     *  查询房间信息
     */
    @GET("estate/community/app/community/myRoom/query")
    Call<QueryRoomResObj> queryRoom(@Query("id") String id);
}
