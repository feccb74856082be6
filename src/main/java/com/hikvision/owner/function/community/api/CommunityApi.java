/*
 * Declares the Retrofit endpoints for community data: administrative divisions, search by name,
 * the community list and nearby communities for a location, the property phone, and a resident
 * device account. Each method returns a Call that has not run yet, with the body wrapped in
 * BaseMainResponse. The caller builds the service from a Retrofit instance and then executes or
 * enqueues the call.
 */
package com.hikvision.owner.function.community.api;

import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.community.bean.CommunityName;
import com.hikvision.owner.function.community.bean.Community_Region;
import com.hikvision.owner.function.community.bean.EZInfoEnty;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.function.community.bean.PropertyPhoneBean;
import com.hikvision.owner.function.community.bean.RegionEnty;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 社区相关接口
 *
 */
public interface CommunityApi {

    @POST("estate/system/communities/actions/getAdministrativeDivisions")
    Call<BaseMainResponse<RegionEnty>> getAdministrativeDivisions(@Body CommunityId communityId);

    /**
     * Returns a list of Community_Region, the element type that CommunityAdapter shows as search
     * rows.
     */
    @POST("estate/system/communities/actions/queryCommunityByName")
    Call<BaseMainResponse<List<Community_Region>>> queryCommunityByName(@Body CommunityName communityName);

    @POST("estate/system/rooms/actions/queryListCommunities")
    Call<BaseMainResponse<List<CommunityEnty>>> queryListCommunities(@Body LocationEnty locationEnty);

    /**
     * This is the only GET here: the community id goes as a query parameter instead of a request
     * body.
     */
    @GET("estate/system/communities/actions/findPropertyPhone")
    Call<BaseMainResponse<PropertyPhoneBean>> findPropertyPhone(@Query("communityId") String communityId);

    @POST("estate/device/ezviz/actions/getResidentEzvizAccount")
    Call<BaseMainResponse<EZInfoEnty>> getResidentEzvizAccount(@Body CommunityId communityId);

    /**
     * 获取附近社区信息
     */
    @POST("estate/system/communities/actions/getNearByCommunity")
    Call<BaseMainResponse<List<CommunityEnty>>> getNearByCommunity(@Body LocationEnty locationEnty);
}
