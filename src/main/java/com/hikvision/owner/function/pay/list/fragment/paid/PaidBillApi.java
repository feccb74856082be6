/*
 * Retrofit description of a GET to bill/action/listByUser that sends community id, time condition
 * and pay type as query parameters and expects a PayBean list wrapped in BaseMainResponse.
 */
package com.hikvision.owner.function.pay.list.fragment.paid;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PaidBillApi
{
    @GET("bill/action/listByUser")
    Call<BaseMainResponse<List<PayBean>>> listPaidBills(@Query("communityId") String communityId, @Query("conditionTime") String selectedTime, @Query("payType") String type);
}
