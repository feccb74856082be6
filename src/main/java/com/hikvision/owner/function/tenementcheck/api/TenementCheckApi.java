/*
 * Declares the Retrofit calls for resident audits: a paged list of audit orders, the detail of one
 * order, and a PATCH that submits a decision.
 */
package com.hikvision.owner.function.tenementcheck.api;

import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.owner.function.tenementcheck.bean.HouseCheckReq;
import com.hikvision.owner.function.tenementcheck.bean.TeneDetailRes;
import com.hikvision.owner.function.tenementcheck.bean.TenementCheckRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each call returns an unstarted Call that the caller must enqueue or execute. The order id used
 * in the paths comes from a list row, and the detail call returns TeneDetailRes directly rather
 * than wrapped in BaseResponse.
 */
public interface TenementCheckApi {

    // 获取住户审核列表
    @GET("roomAuditOrders")
    Call<BaseResponse<TenementCheckRes>> getAuditOrders(@Query("pageSize") int pageSize,
                                                          @Query("pageNo") int pageNo,
                                                          @Query("state") int state,
                                                          @Query("communityId") String communityId);


    // 获取待审核的住户详情
    @GET("roomAuditOrders/{orderId}")
    Call<TeneDetailRes> getAuditOrderDetail(@Path("orderId") String orderId);

    // 提交审核
    @PATCH("roomAuditOrders/{orderId}")
    Call<BaseResponse> patchAuditOrder(@Path("orderId") String orderId,
                                          @Body HouseCheckReq req);

}
