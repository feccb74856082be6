/*
 * Declares the two Retrofit POST calls for the resident device list and for device deletion. Each
 * call sends its request object as the body and returns a Call that the caller must enqueue or
 * execute.
 */
package com.hikvision.owner.function.devices.manager;

import com.hikvision.owner.function.devices.manager.bean.DeviceDeleteReq;
import com.hikvision.owner.function.devices.manager.bean.DeviceListInfo;
import com.hikvision.owner.function.devices.manager.bean.DeviceListReq;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceManagerApi {
    @POST("estate/device/indoorUnit/actions/listForResident")
    Call<BaseMainResponse<DeviceListInfo>> listDevices(@Body DeviceListReq req);

    /**
     * The delete reply uses the raw BaseMainResponse, so no data payload type is declared for it.
     */
    @POST("estate/device/indoorUnit/actions/deleteIndoorDeviceForResident")
    Call<BaseMainResponse> deleteDevice(@Body DeviceDeleteReq req);
}
