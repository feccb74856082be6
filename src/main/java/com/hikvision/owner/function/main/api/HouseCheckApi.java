/*
 * Retrofit endpoint that pages through room audit orders filtered by a state code and communityId;
 * pageSize and pageNo go out as query parameters and the result arrives wrapped in
 * BaseMainResponse.
 */
package com.hikvision.owner.function.main.api;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.HouseCheckRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HouseCheckApi {
    /**
     * 房屋审核列表接口
     */
    @GET("roomAuditOrders")
    Call<BaseMainResponse<HouseCheckRes>> getHouseCheckList(@Query("pageSize") int pageSize
            , @Query("pageNo") int pageNo, @Query("state") int state
            , @Query("communityId") String id);

}
