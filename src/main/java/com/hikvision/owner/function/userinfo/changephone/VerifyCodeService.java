/*
 * Retrofit endpoint that checks an SMS code with a GET, sending the code under query key
 * messVilidCode and the number under phone.
 */
package com.hikvision.owner.function.userinfo.changephone;

import com.hikvision.commonlib.base.BaseResObj;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VerifyCodeService {
    @GET("estate/system/homepage/verifyMessValidCode")
    Call<BaseResObj> checkVerifyCode(@Query("messVilidCode") String validCode, @Query("phone") String phone);
}
