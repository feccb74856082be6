/*
 * Retrofit declarations for the two SMS verification-code endpoints, relative to the client's base
 * URL; each call returns GetVerifyResObj.
 */
package com.hikvision.owner.function.login.api;

import com.hikvision.owner.function.login.bean.GetVerifyResObj;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetVerifyCodeApi {
    @GET("estate/system/homepage/messValidCode")
    Call<GetVerifyResObj> getVerifyCode(@Query("phone") String phoneNO, @Query("operateCode") String operateCode);

    /**
     * The Java parameter userName is sent under the query key userType.
     */
    @GET("estate/system/homepage/messValidCodeForHomePage")
    Call<GetVerifyResObj> getVerifyCodeForHomePage(@Query("phone") String phoneNO, @Query("userType") String userName);
}
