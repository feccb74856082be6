package com.hikvision.owner.function.pay.sub;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.pay.sub.bean.PaySubDetailBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 根据订单号获取该订单号下账单的api
 */

public interface PaySubDetailApi {
    /**
     * 根据订单号获取该订单号下账单
     */

    @GET("bill/action/detailsAccountByUser")
    Call<BaseMainResponse<List<PaySubDetailBean>>> fetchSubDetails(@Query("communityId") String communityId,
                                                                   @Query("id") String orderId);

}
