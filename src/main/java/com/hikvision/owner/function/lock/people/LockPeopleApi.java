/*
 * Declares the Retrofit GET call that fetches the member list of one door lock, with the device ID
 * sent as the deviceId query parameter.
 */
package com.hikvision.owner.function.lock.people;

import com.hikvision.owner.function.lock.people.bean.LockPeopleBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LockPeopleApi {

    /**
     * Description: 获取开锁人员信息
     */
    @GET("estate/device/doorLock/actions/findMemberList")
    Call<BaseMainResponse<List<LockPeopleBean>>> getPeopleList(@Query("deviceId") String deviceId);
}
