/*
 * Retrofit interface for one room's detail data: the room itself or the room under an order, the
 * people registered to it, and its call rules, which can be read and written back. Each method
 * returns an unstarted Call that the caller must execute or enqueue, and path arguments fill the
 * {roomId} and {orderId} segments of relative URLs.
 */
package com.hikvision.owner.function.house.housedetail.api;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.owner.function.house.housedetail.bean.HouseDetailRes;
import com.hikvision.owner.function.house.housedetail.bean.HousePeopleBean;
import com.hikvision.owner.function.house.rule.bean.HouseCallRuleBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HouseDetailService {


    /**
     * 房屋详情
     *
     * @param cardId 房屋id
     */
    @GET("rooms/{roomId}")
    Call<HouseDetailRes> getRoomDetail(@Path("roomId") String cardId);

    /**
     * 订单对应的房屋详情
     */
    @GET("rooms/{roomId}/orders/{orderId}")
    Call<HouseDetailRes> getOrderDetail(@Path("roomId") String cardId, @Path("orderId") String orderId);

    /**
     * @param roomId 房间id
     */
    @GET("inhabitants/actions/listPersonsInSpecifiedRoom")
    Call<BaseMainResponse<List<HousePeopleBean>>> listRoomPersons(@Query("roomId") String roomId);

    /**
     * 房屋住户的呼叫规则
     */
    @GET("rooms/{roomId}/callRules")
    Call<BaseMainResponse<List<HouseCallRuleBean>>> listCallRules(@Path("roomId") String roomId);

    /**
     * Sends the rule list as the request body in the same HouseCallRuleBean form that
     * listCallRules returns, so rules read there can be edited and sent back.
     */
    @PUT("rooms/{roomId}/callRules")
    Call<BaseResObj> updateCallRules(@Path("roomId") String roomId, @Body List<HouseCallRuleBean> rules);

}
