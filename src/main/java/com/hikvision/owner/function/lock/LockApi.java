/*
 * Declares the door lock HTTP endpoints as Retrofit calls: fetch a community's lock list, fetch
 * one lock's detail, and delete a lock. Each id is sent as a query parameter.
 */
package com.hikvision.owner.function.lock;

import com.hikvision.owner.function.lock.bean.LockBean;
import com.hikvision.owner.function.lock.bean.LockDetailBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LockApi {

    @GET("estate/device/doorLock/actions/findDoorLockList")
    Call<BaseMainResponse<List<LockBean>>> fetchLockList(@Query("communityId") String communityId);

    @GET("estate/device/doorLock/actions/findDoorLockDetails")
    Call<BaseMainResponse<LockDetailBean>> fetchLockDetail(@Query("deviceId") String deviceId);

    /**
     * Sends the id as a query parameter, not in the body. The response is the raw wrapper with no
     * typed data.
     */
    @POST("estate/device/doorLock/actions/deleteDoorLock")
    Call<BaseMainResponse> deleteLock(@Query("deviceId") String deviceId);

}
