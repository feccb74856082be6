/*
 * Retrofit interface for the account cancellation call: a POST to the logoff path with the request
 * object as its body, answered with the shared BaseMainResponse type.
 */
package com.hikvision.owner.function.userinfo.security.cancelresult;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.userinfo.security.cancelresult.bean.CancelResultReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CancelResultApi {

    /**
     * 注销账号
     */
    @POST("estate/system/homepage/actions/logoff")
    Call<BaseMainResponse> logoff(@Body CancelResultReq req);
}
