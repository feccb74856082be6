package com.hikvision.owner.function.repair.me;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.repair.me.bean.RepairInfoList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * api接口
 *
 */
public interface MyRepairService {
    /**
     * 获取可显示的我的报修列表
     *
     * @param num  每页获取到的数据的条数
     * @param page 码第几页的数据
     * @return 报修列表数据
     */
    @GET("estate/property/repairs/listMyRepairByPage")
    Call<BaseMainResponse<RepairInfoList>> listMyRepairs(@Query("communityId") String commuId,
                                                         @Query("pageSize") String num,
                                                         @Query("pageNo") String page);
}
