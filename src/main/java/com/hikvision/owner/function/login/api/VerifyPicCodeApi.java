/*
 * Retrofit declaration that checks a picture validation code for a user name through query
 * parameters, parsed as BaseResObj.
 */
package com.hikvision.owner.function.login.api;

import com.hikvision.commonlib.base.BaseResObj;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VerifyPicCodeApi {
    @GET("estate/system/homepage/verifyPicValidCode")
    Call<BaseResObj> verifyPicCode(@Query("picValidCode") String picValidCode, @Query("userName") String userName);
}
