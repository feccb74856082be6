/*
 * Retrofit endpoints for a single room whose roomId is placed in the URL path: a PUT that updates
 * the room and a POST that renews it. Both send an AddRoomReqObj body and return BaseResObj.
 */
package com.hikvision.owner.function.building.api;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.owner.function.building.bean.AddRoomReqObj;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RoomApi {

    /**
     *    修改房间信息接口
     */
    @PUT("rooms/{roomId}")
    Call<BaseResObj> updateRoom(@Path("roomId") String roomId, @Body AddRoomReqObj reqBody);


    /**
     *  房间续期
     */
    @POST("rooms/{roomId}/actions/renew")
    Call<BaseResObj> renewRoom(@Path("roomId") String roomId,@Body AddRoomReqObj reqBody);

}
