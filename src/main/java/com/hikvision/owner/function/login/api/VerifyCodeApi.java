/*
 * Retrofit declarations for the same two SMS endpoints as GetVerifyCodeApi, but with replies
 * parsed as ForgetVerifyRes.
 */
package com.hikvision.owner.function.login.api;

import com.hikvision.owner.function.login.bean.ForgetVerifyRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VerifyCodeApi {
    @GET("estate/system/homepage/messValidCode")
    Call<ForgetVerifyRes> sendVerifyCode(@Query("phone") String phoneNO);

    /**
     * Query keys come from the annotations, not the Java names: the int userName is sent as
     * userType and roomCode as operateCode.
     */
    @GET("estate/system/homepage/messValidCodeForHomePage")
    Call<ForgetVerifyRes> sendVerifyCodeForHomePage(@Query("phone") String phoneNO, @Query("userType") int userName, @Query("operateCode") String roomCode);
}
