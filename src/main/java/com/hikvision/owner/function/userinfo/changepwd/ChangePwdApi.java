/*
 * Declares the Retrofit POST that sends a ModifyPasswordReqObj as the request body and returns a
 * BaseResObj.
 */
package com.hikvision.owner.function.userinfo.changepwd;

import com.hikvision.commonlib.base.BaseResObj;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChangePwdApi {
    @POST("estate/system/homepage/modifyPassword")
    Call<BaseResObj> modifyPassword(@Body ModifyPasswordReqObj req);
}
