/*
 * Declares the two HTTP endpoints the presenter calls, relative to the base URL the Retrofit
 * instance is built with. getMessages sends every paging and filter value as a query parameter.
 * markRead puts the message's offset id in the path of a POST.
 */
package com.hikvision.owner.function.lock.message;

import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.message.bean.MessageRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LockMessageService {
    @GET("messages")
    Call<BaseMainResponse<MessageRes>> getMessages(
            @Query("communityId") String communityId,
            @Query("pageSize") int pageSize,
            @Query("pageType") String pageType,
            @Query("pageNo") int pageNo,
            @Query("offsetId") String offsetId,
            @Query("dateTimeLong") String dateTimeLong,
            @Query("messageGroup") String messageGroup
    );

    @POST("messages/{offsetId}/actions/haveReaded")
    Call<BaseResponse> markRead(@Path("offsetId") String offsetId);
}
