/*
 * Declares the Retrofit GET whose communityId, pageSize and pageNo become query parameters. Its
 * result comes wrapped in BaseMainResponse around a CareInfoList.
 */
package com.hikvision.owner.function.care;

import com.hikvision.owner.function.care.bean.CareInfoList;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CareService {
    @GET("estate/property/repairs/listMyRepairByPage")
    Call<BaseMainResponse<CareInfoList>> getCareList(@Query("communityId") String communityId,
                                                     @Query("pageSize") String pageSize,
                                                     @Query("pageNo") String pageNo);

}
