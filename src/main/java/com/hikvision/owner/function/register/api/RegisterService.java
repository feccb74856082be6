/*
 * Declares the Retrofit call that posts a RegisterReqObj to the user registration endpoint and
 * returns a RegisterResObj.
 */
package com.hikvision.owner.function.register.api;

import com.hikvision.owner.function.login.bean.RegisterReqObj;
import com.hikvision.owner.function.login.bean.RegisterResObj;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegisterService {

    @POST("users/actions/register") Call<RegisterResObj> register(@Body RegisterReqObj requestObj);
}
