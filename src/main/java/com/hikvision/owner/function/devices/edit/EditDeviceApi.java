/*
 * Declares the Retrofit GET request for one device's details, with the id substituted into the
 * {deviceId} path segment and the body wrapped in BaseMainResponse.
 */
package com.hikvision.owner.function.devices.edit;

import com.hikvision.owner.function.devices.edit.bean.DeviceInfo;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EditDeviceApi {

    @GET("estate/device/indoorUnit/{deviceId}")
    Call<BaseMainResponse<DeviceInfo>> fetchDeviceInfo(@Path("deviceId") String deviceId);

}
