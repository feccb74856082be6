/*
 * Retrofit interface for the two door-lock calls: adding a lock and starting its local
 * verification. Each call posts its request object as the body and answers with a BaseMainResponse
 * whose code the presenter checks.
 */
package com.hikvision.owner.function.lock.device.add;

import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.lock.device.add.bean.OpenVerifyReq;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AddDeviceApi {
    @POST("estate/device/doorLock/actions/addDoorLock")
    Call<BaseMainResponse> addDevice(@Body AddDeviceReq req);

    @POST("estate/device/doorLock/actions/keylockLocalVerify")
    Call<BaseMainResponse> openVerify(@Body OpenVerifyReq openVerifyReq);
}
