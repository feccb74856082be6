/*
 * Declares the Retrofit GET call that fetches the door lock's records, with the device ID sent as
 * the deviceId query parameter.
 */
package com.hikvision.owner.function.lock.record;

import com.hikvision.owner.function.lock.record.bean.LockRecordBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LockRecordApi {


    /**
     * Description: 当前门锁记录
     */
    @GET("estate/device/doorLock/actions/findLockRecordList")
    Call<BaseMainResponse<List<LockRecordBean>>> getRecordList(@Query("deviceId") String deviceId);
}
