/*
 * Declares the two Retrofit GET calls behind the people list. One fetches the houses of the
 * signed-in owner in a community, and the other fetches one page of the people registered in a
 * house. Both wrap their payload in BaseMainResponse and return an unstarted Call that the caller
 * enqueues.
 */
package com.hikvision.owner.function.addpeople.list;

import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.addpeople.list.bean.PeopleRegisterListBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PeopleListApi {

    /**
     * 当前登录人名下的房产列表
     *
     * @param communityId 小区ID
     * @return 房产列表数据
     */
    @GET("rooms/actions/listOwnerSimpleRooms")
    Call<BaseMainResponse<List<MyHouseRes>>> getOwnerHouses(@Query("communityId") String communityId);

    /**
     * 根据房产id获取业主房中的人列表
     *
     * @param communityId 小区id
     * @param ownerRoomId 房产id
     * @return 人员列表数据
     */
    @GET("inhabitants/actions/listPersonInOwnerRooms")
    Call<BaseMainResponse<PeopleRegisterListBean>> getPeopleInRooms(@Query("communityId") String communityId,
                                                                    @Query("roomId") String ownerRoomId,
                                                                    @Query("pageNo") String pageNo,
                                                                    @Query("pageSize") String pageSize);

}
