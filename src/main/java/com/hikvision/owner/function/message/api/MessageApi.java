/*
 * Retrofit declarations for fetching a page of messages and for marking one message as read.
 */
package com.hikvision.owner.function.message.api;

import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.message.bean.MessageRes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 消息相关接口
 */
public interface MessageApi {

    /**
     * GET messages, with every argument sent as a query parameter. Retrofit leaves out String
     * arguments that are null, while the two int page values are always sent.
     */
    @GET("messages")
    Call<BaseMainResponse<MessageRes>> listMessages(@Query("communityId") String communityId,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("pageType") String pageType,
                                                    @Query("pageNo") int pageNo,
                                                    @Query("offsetId") String offsetId,
                                                    @Query("dateTimeLong") String dateTimeLong,
                                                    @Query("messageGroup") String messageGroup);

    /**
     * POST with no body. Retrofit inserts offsetId into the path in place of {offsetId},
     * URL-encoding it.
     */
    @POST("messages/{offsetId}/actions/haveReaded")
    Call<BaseResponse> markAsRead(@Path("offsetId") String offsetId);

}
