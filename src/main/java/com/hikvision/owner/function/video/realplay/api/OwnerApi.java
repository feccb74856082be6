/*
 * Declares the Retrofit endpoints for the owner's video screens. They cover paged lists of
 * permitted channels and of recent cameras per community, recording a recent camera, uploading an
 * image, getting a device verify code, refreshing or fetching one channel, and uploading a picture
 * URL. Each method returns an unexecuted Call, so the caller decides when it runs and how results
 * are handled. Relative paths resolve against the base URL of whichever Retrofit creates this
 * interface.
 */
package com.hikvision.owner.function.video.realplay.api;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.owner.function.video.realplay.bean.ChannelsRes;
import com.hikvision.owner.function.video.realplay.bean.PicUrlObj;
import com.hikvision.owner.function.video.realplay.bean.RecentCamerasRes;
import com.hikvision.owner.function.video.realplay.bean.UpdateRecentReq;
import com.hikvision.owner.function.video.realplay.bean.UploadImageObjReq;
import com.hikvision.owner.function.video.realplay.bean.VerifyCodeReq;
import com.hikvision.owner.function.video.realplay.bean.VerifyCodeRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OwnerApi {

    /**
     *获取业主下所有有权限的channel
     * @param pageNo current page number
     * @param pageSize current page size
     * @param communityId the current community id
     * @return channel list
     */
    @GET("channels/actions/getOwnerChannelsEnablePage")
    Call<ChannelsRes> getOwnerChannels(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("communityId") String communityId
    );

    /**
     *更新最近访问的摄像头
     * @param updateRecentReq the update recent req object
     */
    @POST("recentCameras")
    Call<BaseResObj> updateRecent(@Body UpdateRecentReq updateRecentReq);

    /**
     * The upload request object is posted as the body, and only a generic BaseResObj comes back.
     */
    @POST("estate/picture/images")
    Call<BaseResObj> uploadImage(@Body UploadImageObjReq uploadImageObjReq);

    @POST("devices/actions/getdevVerifyCode")
    Call<VerifyCodeRes> getVerifyCode(@Body VerifyCodeReq verifyCodeReq);

    /**
     * channelId is substituted into the path segment and the POST has no body.
     */
    @POST("estate/device/channels/{channelId}/actions/refreshChannelStatus")
    Call<BaseResObj> refreshChannelStatus(@Path("channelId") String channelId);

    /**
     * The parameter order differs from getOwnerChannels: communityId comes first, then page number
     * and size.
     */
    @GET("recentCameras")
    Call<RecentCamerasRes> getRecentCameras(@Query("communityId") String communityId,
                                            @Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize);

    /**
     * The annotation has no path, so the caller passes the URL and the PicUrlObj is sent as the
     * body of a PUT.
     */
    @PUT
    Call<BaseResObj> uploadPicUrl(@Url String url,
                                  @Body PicUrlObj picUrlObj);

    /**
     * Responds with the generic BaseResObj type, not a channel-specific bean.
     */
    @GET("channels/{channelId}")
    Call<BaseResObj> getChannel(@Path("channelId") String channelId);
}
