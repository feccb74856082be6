/*
 * Declares the Retrofit call that posts a tenant id as a query parameter and returns the matching
 * areas as a CheckAreaResObj.
 */
package com.hikvision.owner.function.register.api;

import com.hikvision.owner.function.login.bean.CheckAreaResObj;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AreaService {

    @POST("community/area/query") Call<CheckAreaResObj> queryAreas(@Query("tenantId") String tenantId);
}
