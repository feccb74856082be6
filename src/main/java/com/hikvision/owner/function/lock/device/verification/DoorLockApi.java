/*
 * Retrofit declarations of two door-lock POST endpoints. Each takes a request object sent as the
 * body and returns a Call that yields a BaseMainResponse once executed or enqueued.
 */
package com.hikvision.owner.function.lock.device.verification;

import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.lock.device.add.bean.OpenVerifyReq;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoorLockApi {

    /**
     * 开启开锁认证
     */
    @POST("estate/device/doorLock/actions/keylockLocalVerify")
    Call<BaseMainResponse> openVerify(@Body OpenVerifyReq req);

    /**
     * 添加设备
     */
    @POST("estate/device/doorLock/actions/addDoorLock")
    Call<BaseMainResponse> addDevice(@Body AddDeviceReq req);
}
