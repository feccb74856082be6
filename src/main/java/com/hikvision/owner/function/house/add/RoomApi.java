/*
 * Declares the Retrofit endpoints for reading and changing a room; each relative path is resolved
 * against the base URL of the Retrofit instance that creates it.
 */
package com.hikvision.owner.function.house.add;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.owner.function.house.add.bean.AddHouseReq;
import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RoomApi {

    /**
     * Replaces the room's data with the request body through a PUT.
     */
    @PUT("rooms/{roomId}")
    Call<BaseResObj> updateRoom(@Path("roomId") String roomId, @Body AddHouseReq addHouseReq);

    /**
     * Reads one order of a room; it returns the same HouseDetailRes type as getRoomDetail, so
     * callers can use either one.
     */
    @GET("rooms/{roomId}/orders/{orderId}")
    Call<HouseDetailRes> getOrderDetail(@Path("roomId") String roomId, @Path("orderId") String orderId);

    /**
     * Renewal is a POST to an action sub-path of the room, not a change to the room itself.
     */
    @POST("rooms/{roomId}/actions/renew")
    Call<BaseResObj> renewRoom(@Path("roomId") String roomId, @Body AddHouseReq addHouseReq);

    /**
     * This is the only endpoint under roomAuditOrders, and it uses PATCH and needs the order id,
     * not the room id.
     */
    @PATCH("roomAuditOrders/{orderId}/actions/resubmit")
    Call<BaseResObj> resubmitAudit(@Path("orderId") String orderId, @Body AddHouseReq addHouseReq);

    @GET("rooms/{roomId}")
    Call<HouseDetailRes> getRoomDetail(@Path("roomId") String roomId);

}
