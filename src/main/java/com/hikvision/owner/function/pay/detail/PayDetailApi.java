package com.hikvision.owner.function.pay.detail;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.pay.detail.bean.PayDetailBean;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayInfo;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayStatusRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * description：缴费详情接口
 */

public interface PayDetailApi {

    // 缴费账单详情
    @GET("bill/action/detailsByUser")
    Call<BaseMainResponse<PayDetailBean>> getPayDetail(
                                                     @Query("communityId") String communityId,
                                                     @Query("id") String orderId);


    // 请求支付信息
    @GET("bill/action/toPayApp")
    Call<BaseMainResponse<PayInfo>> getPayInfo(@Query("id") String id);


    // 获取支付状态的接口
    @GET("bill/action/payStatus")
    Call<BaseMainResponse<PayStatusRes>> getPayStatus(@Query("id") String id);


}
