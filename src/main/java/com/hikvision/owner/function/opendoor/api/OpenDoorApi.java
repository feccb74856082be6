package com.hikvision.owner.function.opendoor.api;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.owner.function.opendoor.bean.OpenDoorRes;
import com.hikvision.owner.function.callin.bean.OpenDoorCommand;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 门禁相关的请求接口
 */
public interface OpenDoorApi {

    // 根据小区id获取门禁点列表
    @GET("estate/accesscontrol/accessPoints")
    Call<OpenDoorRes> queryAccessPoints(@Query("communityId") String communityId,
                                        @Query("findType") String findType,
                                        @Query("condition") String condition);

    // 指定一个门禁点执行开关门
    @POST("estate/accesscontrol/accessPoints/actions/remoteControl")
    Call<BaseResObj> remoteControl(@Body OpenDoorCommand remoteControlReq);

}
