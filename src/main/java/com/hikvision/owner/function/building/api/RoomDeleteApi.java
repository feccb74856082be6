/*
 * Retrofit DELETE that removes a room, passing its id as the id query parameter and returning
 * BaseResObj.
 */
package com.hikvision.owner.function.building.api;

import com.hikvision.commonlib.base.BaseResObj;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Query;

public interface RoomDeleteApi {

    /**
     *  删除房间
     */
    @DELETE( "estate/community/app/community/myRoom")
    Call<BaseResObj> deleteRoom(@Query("id") String id);

}
