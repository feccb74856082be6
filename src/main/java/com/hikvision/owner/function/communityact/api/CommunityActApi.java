/*
 * Declares the Retrofit endpoint that returns one page of a community's activities.
 * queryActivities builds a GET to activity/actions/info, passing community id, page number, page
 * size and release state as query parameters. Its Call yields the page inside the shared response
 * wrapper.
 */
package com.hikvision.owner.function.communityact.api;

import com.hikvision.commonlib.base.BasePageDataBean;
import com.hikvision.owner.function.communityact.bean.CommunityActBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommunityActApi {

    /**
     * 获取小区活动
     */
    @GET("activity/actions/info")
    Call<BaseMainResponse<BasePageDataBean<CommunityActBean>>> queryActivities(@Query("communityId") String communityId,
                                                                               @Query("pageNo") int pageNo,
                                                                               @Query("pageSize") int pageSize,
                                                                               @Query("releaseState") String releaseState
    );

}
