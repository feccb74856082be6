package com.hikvision.owner.function.device.api;

import com.hikvision.owner.function.device.bean.building.BuildingInfo;
import com.hikvision.owner.function.device.bean.building.CommunityInfo;
import com.hikvision.owner.function.device.bean.building.UnitInfo;
import com.hikvision.commonlib.base.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 社区信息相关
 */

public interface CommunityApi {

    /**
     * 获取持有房子关联的社区列表
     *
     * @param personId 房主userId
     */
    @GET("community/queryComListByhouldsIdOrPropertyId")
    Call<BaseResponse<List<CommunityInfo>>> queryCommunities(@Query("personId") String personId);

    /**
     * 查询当前楼栋的下级楼栋或者单元
     *
     * @param parentId 若要查当前社区下的楼栋传社区id，若要查当前楼栋的单元传楼栋id
     */
    @GET("provinceCity/buildingQuery")
    Call<BaseResponse<List<BuildingInfo>>> queryBuildings(@Query("parentId") String parentId);

    /**
     * 查询当前楼栋的下级楼栋或者单元
     *
     * @param parentId 若要查当前社区下的楼栋传社区id，若要查当前楼栋的单元传楼栋id
     */
    @GET("provinceCity/buildingQuery")
    Call<BaseResponse<List<UnitInfo>>> queryUnits(@Query("parentId") String parentId);
}
