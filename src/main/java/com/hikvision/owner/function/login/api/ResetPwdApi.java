/*
 * Retrofit declaration that posts a ResetPwdReqObj as the request body, encoded by the client's
 * converter, and parses BaseResObj.
 */
package com.hikvision.owner.function.login.api;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.owner.function.login.bean.ResetPwdReqObj;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ResetPwdApi {
    @POST("estate/system/homepage/forgetPassword")
    Call<BaseResObj> resetPassword(@Body ResetPwdReqObj reqObj);
}
