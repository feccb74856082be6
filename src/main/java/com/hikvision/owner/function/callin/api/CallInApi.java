/*
 * Declares the Retrofit endpoints for an incoming intercom call. They query the call status by
 * device serial, send call signals such as answer or hang-up, remotely control a door, and fetch a
 * device verification code. Each method returns an unexecuted Call, and the caller must execute or
 * enqueue it. Paths are resolved against the Retrofit instance's base URL.
 */
package com.hikvision.owner.function.callin.api;

import com.hikvision.owner.function.callin.bean.CallingSerialId;
import com.hikvision.owner.function.callin.bean.CallingStatusReq;
import com.hikvision.owner.function.callin.bean.CallingStatusRes;
import com.hikvision.owner.function.callin.bean.OpenDoorCommand;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.VerifyCodeReq;
import com.hikvision.owner.function.main.bean.VerifyCodeRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 来电相关接口
 */

public interface CallInApi {

    @POST("estate/device/visualintercom/actions/getVideoIntercomCallStatus")
    Call<BaseMainResponse<CallingStatusRes>> getCallStatus(@Body CallingSerialId callingSeialRes);

    @POST("estate/device/visualintercom/actions/sendVideoIntercomCallSignal")
    Call<BaseMainResponse> sendCallSignal(@Body CallingStatusReq statusReq);

    @POST("estate/accesscontrol/accessPoints/actions/remoteControl")
    Call<BaseMainResponse> remoteControl(@Body OpenDoorCommand command);

    @POST("devices/actions/getdevVerifyCode")
    Call<VerifyCodeRes> getVerifyCode(@Body VerifyCodeReq verifyCodeRes);

    /**
     * Takes the same request body as sendCallSignal but posts it to a different path.
     */
    @POST("estate/device/visualintercom/actions/callSignalRemote")
    Call<BaseMainResponse> sendCallSignalRemote(@Body CallingStatusReq statusReq);
}
