/*
 * Declares four Retrofit POST calls for walking a property hierarchy. Communities are found by
 * name; buildings, units and rooms are each listed by their parent's id, wrapped in a ParentId
 * body.
 */
package com.hikvision.owner.function.register.api;

import com.hikvision.owner.function.community.bean.CommunityName;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.login.bean.CommunityResObj;
import com.hikvision.owner.function.register.bean.ParentId;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BuildingService {

    @POST("estate/system/communities/actions/queryCommunitiesByName") Call<CommunityResObj> queryCommunities(@Body CommunityName name);

    /**
     * The three list calls share CheckBuildResObj as their result, so one adapter and one view can
     * show any level.
     */
    @POST("estate/system/buildings/actions/listByCommunityId") Call<CheckBuildResObj> queryBuildings(@Body ParentId parentId);

    @POST("estate/system/units/actions/listByBuildingId") Call<CheckBuildResObj> queryUnits(@Body ParentId parentId);

    @POST("estate/system/rooms/actions/listByUnitId") Call<CheckBuildResObj> queryRooms(@Body ParentId parentId);
}
