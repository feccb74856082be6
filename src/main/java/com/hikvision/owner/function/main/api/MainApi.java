/*
 * Retrofit endpoints for the main screen; each method returns an unexecuted Call, so the caller
 * chooses execute or enqueue. Results come in two wrappers: checkUpdate, getFunctionList and
 * uploadDeviceToken use the common BaseResponse, the rest use BaseMainResponse, and each caller
 * must read the one its method declares.
 */
package com.hikvision.owner.function.main.api;

import com.hikvision.commonlib.base.BaseResponse;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.device.bean.dto.UmengDeviceToken;
import com.hikvision.owner.function.main.bean.BannerPicBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.CheckUpdateRes;
import com.hikvision.owner.function.main.bean.FunctionListInfo;
import com.hikvision.owner.function.main.bean.GuideStatusBean;
import com.hikvision.owner.function.main.bean.NotiseBean;
import com.hikvision.owner.function.main.bean.UpdateUserInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 主页接口：通知 升级检测 服务列表 banner请求 设备token 信息上报 审核引导状态
 */

public interface MainApi {
    @GET("estate/system/notifications")
    Call<BaseMainResponse<NotiseBean>> getNotifications();

    @GET("versions/actions/latestVersionUpgrade")
    Call<BaseResponse<CheckUpdateRes>> checkUpdate(@Query("os") int os);

    /**
     * Retrofit omits any null query value, so a null communityId or appVersionFlag is simply left
     * out of the URL.
     */
    @GET("appService/actions/list")
    Call<BaseResponse<FunctionListInfo>> getFunctionList(@Query("serviceModel") int serviceModel,
                                                         @Query("communityId") String communityId,
                                                         @Query("appVersionFlag") String appVersionFlag);

    @POST("banners/actions/listPublishedBanners")
    Call<BaseMainResponse<List<BannerPicBean>>> getBanners(@Body CommunityId operation);

    @POST("token")
    Call<BaseResponse<String>> uploadDeviceToken(@Body UmengDeviceToken umengDeviceToken);

    /**
     * The wrapper has no type argument, so no payload type is declared for this report.
     */
    @POST("v1/monitor/commonCollect")
    Call<BaseMainResponse> reportCommonCollect(@Body UpdateUserInfo updateUserInfo);

    @GET("roomAuditOrders/actions/getAuditGuideStatus")
    Call<BaseMainResponse<GuideStatusBean>> getAuditGuideStatus(@Query("communityId") String communityId);
}
