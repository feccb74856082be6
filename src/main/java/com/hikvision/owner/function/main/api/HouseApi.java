/*
 * Retrofit endpoints for houses, both GET requests scoped by the communityId query: getRooms
 * returns the HouseRes whose HomeBean items HouseAdapter shows, and getNormalCardId returns card
 * ids.
 */
package com.hikvision.owner.function.main.api;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.CardIdsRes;
import com.hikvision.owner.function.main.bean.HouseRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HouseApi {
    /**
     * 房屋列表接口
     */
    @GET("rooms")
    Call<BaseMainResponse<HouseRes>> getRooms(@Query("communityId") String id);

    @GET("user/actions/getNormalCardId")
    Call<BaseMainResponse<CardIdsRes>> getNormalCardId(@Query("communityId") String id);

}
