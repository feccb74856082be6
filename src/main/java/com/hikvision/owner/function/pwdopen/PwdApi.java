/*
 * Retrofit declaration for fetching a door-opening dynamic code for a community.
 * oldVirtualPersonId carries the ID returned by the previous fetch, and Retrofit leaves the
 * parameter out when it is null.
 */
package com.hikvision.owner.function.pwdopen;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.pwdopen.bean.PwdRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PwdApi {
    @GET("estate/visitor/dynamicCode")
    Call<BaseMainResponse<PwdRes>> fetchDynamicCode(@Query("communityId") String communityId,
                                                    @Query("oldVirtualPersonId") String oldVirtualPersonId);
}
