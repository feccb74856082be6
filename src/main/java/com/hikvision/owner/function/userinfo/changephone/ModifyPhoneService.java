/*
 * Retrofit endpoint that posts a ModifyPhoneReqObj as the request body and returns the common
 * BaseResObj result.
 */
package com.hikvision.owner.function.userinfo.changephone;

import com.hikvision.commonlib.base.BaseResObj;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ModifyPhoneService {
    @POST("estate/system/homepage/modifyPhone")
    Call<BaseResObj> modifyPhone(@Body ModifyPhoneReqObj obj);
}
