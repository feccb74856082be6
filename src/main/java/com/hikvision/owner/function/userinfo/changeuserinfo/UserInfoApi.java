/*
 * Retrofit declarations for reading and saving the my-center profile; both are POST paths relative
 * to the base URL.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import com.hikvision.commonlib.base.BaseResObj;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface  UserInfoApi {
   /**
    * userId travels as a URL query parameter, not in the body.
    */
   @POST("users/actions/myCenter")
    Call<DetailResObj> fetchMyCenter(@Query("userId") String userId);

   /**
    * The whole EditSaveReqObj is sent as the request body.
    */
   @POST("users/actions/editMyCenter")
    Call<BaseResObj> saveMyCenter(@Body EditSaveReqObj userId);

}
