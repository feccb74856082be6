/*
 * Declares the rename request for Retrofit: a PUT to the indoor-unit update path, with the
 * UpdateRoomNameReq serialized as the body and a BaseMainResponse expected back.
 */
package com.hikvision.owner.function.devices.name;

import com.hikvision.owner.function.devices.name.bean.UpdateRoomNameReq;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface UpdateRoomNameApi {
    @PUT("estate/device/indoorUnit/actions/updateIndoorDeviceForResident")
    Call<BaseMainResponse> updateRoomName(@Body UpdateRoomNameReq req);
}
