/*
 * Retrofit declaration for logout: a GET with no parameters, parsed as BaseResObj.
 */
package com.hikvision.owner.function.login.api;

import com.hikvision.commonlib.base.BaseResObj;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LogoutApi {
    @GET("estate/system/homepage/app/logout")
    Call<BaseResObj> logout();
}
