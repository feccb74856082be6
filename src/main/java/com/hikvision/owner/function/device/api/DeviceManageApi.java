/*
 * Declares the Retrofit endpoints for device management. They cover paged device, event and
 * call-log queries scoped to a community, a device type lookup, reading, adding and deleting one
 * device's info, saving a visual intercom call record, and a status count. Each method only builds
 * a Call whose reply is wrapped in BaseMainResponse, and nothing is sent until the caller runs
 * execute or enqueue. Paged queries pass pageNo and pageSize as query parameters; for example,
 * pageNo 2 and pageSize 20 add pageNo=2&pageSize=20 to the URL.
 */
package com.hikvision.owner.function.device.api;

import com.hikvision.owner.function.device.bean.DeviceInfoExtra;
import com.hikvision.owner.function.device.bean.DeviceTypeInfo;
import com.hikvision.owner.function.device.bean.dto.DeviceInfoDTO;
import com.hikvision.owner.function.device.bean.dto.VisualCallRecord;
import com.hikvision.owner.function.device.bean.response.DeviceAddResponse;
import com.hikvision.owner.function.device.bean.response.DeviceCallLogListData;
import com.hikvision.owner.function.device.bean.response.DeviceEventLogData;
import com.hikvision.owner.function.device.bean.response.DeviceListData;
import com.hikvision.owner.function.device.bean.response.DeviceStatusData;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 设备管理
 */

public interface DeviceManageApi {
    /**
     * 设备列表
     */
    @GET("query/list")
    Call<BaseMainResponse<DeviceListData>> queryDeviceList(@Query("communityId") String communityId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
    @GET("query/deviceTypes ")
    Call<BaseMainResponse<List<DeviceTypeInfo>>> queryDeviceTypes();

    /**
     * device/info serves three operations that differ only by HTTP method: GET reads, POST adds
     * and DELETE removes.
     */
    @GET("device/info")
    Call<BaseMainResponse<DeviceInfoExtra>> queryDeviceInfo(@Query("devId") String devId);
    /**
     * The client's converter serializes the DTO into the request body.
     */
    @POST("device/info")
    Call<BaseMainResponse<DeviceAddResponse>> addDevice(@Body DeviceInfoDTO deviceDTO);
    @DELETE("device/info")
    Call<BaseMainResponse<String>> deleteDevice(@Query("devId") String devId);

    @POST("visualintercom/logSave")
    Call<BaseMainResponse<String>> saveVisualCallLog(@Body VisualCallRecord record);
    /**
     * 查询设备状态数量
     */
    @GET("query/count")
    Call<BaseMainResponse<DeviceStatusData>> queryDeviceStatusCount(@Query("communityId") String communityId);

    /**
     * 门禁历史事件
     */
    @GET("log/event")
    Call<BaseMainResponse<DeviceEventLogData>> queryEventLogs(@Query("communityId") String communityId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 查询呼叫历史记录
     */
    @GET("log/call")
    Call<BaseMainResponse<DeviceCallLogListData>> queryCallLogs(@Query("communityId") String communityId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
