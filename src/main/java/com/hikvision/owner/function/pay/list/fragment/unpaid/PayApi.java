/*
 * Retrofit declaration of three bill endpoints: listing a user's bills for a community, fetching
 * the payment parameters for one bill, and querying that bill's payment status. Each answer comes
 * wrapped in BaseMainResponse.
 */
package com.hikvision.owner.function.pay.list.fragment.unpaid;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayBean;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayInfo;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayStatusRes;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayApi {

    // 物业-账单-获取账单信息
    @GET("bill/action/listByUser")
    Call<BaseMainResponse<List<PayBean>>> listBills(@Query("communityId") String communityId,
                                                    @Query("conditionTime") String conditionTime,
                                                    @Query("payType") String payType); // 3 未缴费

    //发起支付-获取微信支付需要传递的信息
    @GET("bill/action/toPayApp")
    Call<BaseMainResponse<PayInfo>> getPayInfo(@Query("id") String id);

    //发起支付-确认支付信息
    @GET("bill/action/payStatus")
    Call<BaseMainResponse<PayStatusRes>> getPayStatus(@Query("id") String id);

}
