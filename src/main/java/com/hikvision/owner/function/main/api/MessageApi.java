/*
 * Retrofit endpoint that posts a MessageTotalReq body and returns a page of unread messages as
 * MessageRes inside BaseMainResponse.
 */
package com.hikvision.owner.function.main.api;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.main.bean.MessageTotalReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageApi {
    @POST("messages/actions/getTotalUnreadMessagePage")
    Call<BaseMainResponse<MessageRes>> getUnreadMessages(@Body MessageTotalReq req);
}
