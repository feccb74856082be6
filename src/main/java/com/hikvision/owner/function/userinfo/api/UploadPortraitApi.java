/*
 * Retrofit declaration that uploads a new portrait, sending UploadImgReq as the request body.
 */
package com.hikvision.owner.function.userinfo.api;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.owner.function.userinfo.bean.UploadImgReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UploadPortraitApi {
     @POST("users/actions/updatePortrait")
     Call<BaseResObj> updatePortrait(@Body UploadImgReq uploadImgReq);
}
