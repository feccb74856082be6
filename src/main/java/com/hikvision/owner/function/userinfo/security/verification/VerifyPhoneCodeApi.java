/*
 * Retrofit interface that posts the entered code to the server's phone-code check, with the
 * request object as the body.
 */
package com.hikvision.owner.function.userinfo.security.verification;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.userinfo.security.verification.bean.VerifyCodeReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VerifyPhoneCodeApi {
  @POST("estate/system/homepage/actions/verifyPhoneCode")
  Call<BaseMainResponse> verifyPhoneCode(@Body VerifyCodeReq req);
}
