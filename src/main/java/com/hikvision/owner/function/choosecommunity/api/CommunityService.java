package com.hikvision.owner.function.choosecommunity.api;

import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.community.bean.CommunityName;
import com.hikvision.owner.function.community.bean.Community_Region;
import com.hikvision.owner.function.community.bean.EZInfoEnty;
import com.hikvision.owner.function.community.bean.RegionEnty;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 小区选择业务请求
 */

public interface CommunityService {

    /**
     * 根据当前位置显示小区
     */
    @POST("estate/system/rooms/actions/queryListCommunities")
    Call<BaseMainResponse<List<CommunityEnty>>> queryCommunities(@Body LocationEnty body);


    /**
     * 获取行政区域
     */
    @POST("estate/system/communities/actions/getAdministrativeDivisions")
    Call<BaseMainResponse<RegionEnty>> getAdministrativeDivisions(@Body CommunityId communityId);

    /**
     * 根据名称搜索小区信息
     */
    @POST("estate/system/communities/actions/queryCommunityByName")
    Call<BaseMainResponse<List<Community_Region>>> queryCommunityByName(@Body CommunityName communityName);


    /**
     * 获取周边小区
     */
    @POST("estate/system/communities/actions/getNearByCommunity")
    Call<BaseMainResponse<List<CommunityEnty>>> getNearbyCommunities(@Body LocationEnty locationEnty);


    /**
     * 根据选择的小区获取（萤石云）分列信息
     */
    @POST("estate/device/ezviz/actions/getResidentEzvizAccount")
    Call<BaseMainResponse<EZInfoEnty>> getResidentEzvizAccount(@Body CommunityId communityId);


}
