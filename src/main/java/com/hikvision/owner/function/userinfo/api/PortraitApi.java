/*
 * Retrofit declaration that fetches the current user's portrait with a bodiless POST.
 */
package com.hikvision.owner.function.userinfo.api;

import com.hikvision.owner.function.userinfo.bean.GetPortraitRes;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 读取头像
 */
public interface PortraitApi {
    @POST("users/actions/getPortrait")
    Call<GetPortraitRes> getPortrait();
}
