/*
 * Declares the three Retrofit POST calls behind house selection. Each sends a ParentId carrying
 * the id of the level above (community, building or unit). All three return the same
 * CheckBuildResObj shape.
 */
package com.hikvision.owner.function.addpeople.choicehouse;

import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.function.register.bean.ParentId;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HouseChoiceApi {
    @POST("estate/system/buildings/actions/listByCommunityId")
    Call<CheckBuildResObj> listBuildings(
            @Body ParentId parentId);

    @POST("estate/system/units/actions/listByBuildingId")
    Call<CheckBuildResObj> listUnits(
            @Body ParentId parentId);

    @POST("estate/system/rooms/actions/listByUnitId")
    Call<CheckBuildResObj> listRooms(
            @Body ParentId parentId);
}
