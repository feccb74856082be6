/*
 * Declares Retrofit endpoints for resubmitting a room audit order and for deleting a room or one
 * of its orders, under either the rooms path or the estate/system/rooms path. Each method only
 * builds a Call; nothing is sent until the caller executes or enqueues it.
 */
package com.hikvision.owner.function.house.list.api;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.owner.function.house.list.bean.HouseResubmitReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface HouseApi {

    @PATCH("estate/system/roomAuditOrders/{orderId}/actions/resubmit")
    Call<BaseResObj> resubmitOrder(@Path("orderId") String orderId, @Body HouseResubmitReq info);

    @DELETE("rooms/{roomId}")
    Call<BaseResObj> deleteRoom(@Path("roomId") String roomId);

    @DELETE("rooms/{roomId}/orders/{orderId}")
    Call<BaseResObj> deleteRoomOrder(@Path("roomId") String roomId, @Path("orderId") String orderId);

    @DELETE("estate/system/rooms/{roomId}")
    Call<BaseResObj> deleteEstateRoom(@Path("roomId") String roomId);

    @DELETE("estate/system/rooms/{roomId}/orders/{orderId}")
    Call<BaseResObj> deleteEstateRoomOrder(@Path("roomId") String roomId, @Path("orderId") String orderId);
}
