package com.hikvision.owner.function.communityact.detail.api;

import com.hikvision.owner.function.communityact.detail.bean.CommunityActDetailBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 小区活动详情 api
 */

public interface CommunityActDetailApi {
    /**
     * 获取活动详情信息
     * @param activityId 活动id
     */
    @GET("activity/{activityId}")
    Call<BaseMainResponse<CommunityActDetailBean>> getActivityDetail(@Path("activityId")String activityId);
}
