/*
 * Retrofit declarations for login and token refresh; both return the raw ResponseBody, so callers
 * such as LoginPresenter read and parse the JSON themselves.
 */
package com.hikvision.owner.function.login.api;

import com.hikvision.owner.function.login.bean.LoginReqObj;
import com.hikvision.owner.function.start.bean.RefreshLoginReqObj;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {
    @POST("estate/system/homepage/login")
    Call<ResponseBody> login(@Body LoginReqObj loginReqObj);

    @POST("estate/system/homepage/actions/refreshtokenApp")
    Call<ResponseBody> refreshToken(@Body RefreshLoginReqObj reqObj);
}
