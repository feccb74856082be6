/*
 * Retrofit endpoints used by the add-device presenter: a POST that sends an AddDeviceReq as the
 * request body, and a GET that lists a community's owner or family rooms by community id. Both
 * replies are wrapped in BaseMainResponse.
 */
package com.hikvision.owner.function.devices.add;

import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddDeviceService {
    /**
     * Add device for resident
     */
    @POST("estate/device/indoorUnit/actions/addIndoorDevcieForResident")
    Call<BaseMainResponse> addDevice(@Body AddDeviceReq request);

    /**
     * 获取项目下的户主和家庭户列表
     *
     * @param communityId 小区编号
     */
    @GET("estate/system/rooms/actions/appListOwnerOrFamilyRooms")
    Call<BaseMainResponse<List<MyHouseRes>>> listOwnerHouses(@Query("communityId") String communityId);
}
