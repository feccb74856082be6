package com.hikvision.organization.api;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.community.bean.CommunityName;
import com.hikvision.organization.bean.CommunityReq;
import com.hikvision.organization.bean.CommunityRes;
import com.hikvision.owner.function.community.bean.Community_Region;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @Description 社区选择共用接口
 */
public interface CommunityApi {
    /**
     * 社区搜索
     */
    @POST("communities/actions/queryCommunityByName")
    Call<BaseMainResponse<List<Community_Region>>> queryCommunityByName(@Body CommunityName communityName);

    /**
     * 按行政区划获取社区
     */
    @POST("communities/actions/chooseByAdministrativeDivisions")
    Call<BaseMainResponse<CommunityRes>> chooseByAdministrativeDivisions(@Body CommunityReq communityReq);
}
