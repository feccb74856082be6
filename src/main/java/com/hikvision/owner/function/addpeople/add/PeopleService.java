/*
 * Declares the Retrofit endpoints that the presenter calls to manage a room's inhabitants. The
 * paths are relative and are resolved against the base URL the presenter builds the client with.
 */
package com.hikvision.owner.function.addpeople.add;

import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.addpeople.add.bean.PeopleAddReq;
import com.hikvision.owner.function.addpeople.add.bean.PeopleDeleteReq;
import com.hikvision.owner.function.addpeople.add.bean.PeopleDetailRes;
import com.hikvision.owner.function.addpeople.add.bean.PeopleUpdateReq;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The three POST methods send their request object as the body and read back a BaseMainResponse
 * with no typed data. The two GET methods put their argument in the query string: for example,
 * listHouses("c1") requests rooms/actions/listOwnerSimpleRooms?communityId=c1, and getPeopleDetail
 * sends its id under the key personnelRoomId.
 */
public interface PeopleService {

  /**
   * 房主添加人员信息
   */
  @POST("inhabitants/actions/addInhabitantByOwner")
  Call<BaseMainResponse> addPeople(@Body PeopleAddReq req);

  /**
   * 房主修改人员信息
   */
  @POST("inhabitants/actions/updateInhabitantByOwner")
  Call<BaseMainResponse> updatePeople(@Body PeopleUpdateReq req);

  /**
   * 查询房主的房间列表
   */
  @GET("rooms/actions/listOwnerSimpleRooms")
  Call<BaseMainResponse<List<MyHouseRes>>> listHouses(@Query("communityId") String communityId);

  /**
   * 查看人员详情
   */
  @GET("inhabitants/actions/getSimpleDetail")
  Call<BaseMainResponse<PeopleDetailRes>> getPeopleDetail(@Query("personnelRoomId") String id);

  /**
   * 删除人员
   */
  @POST("inhabitants/actions/ownerDeleteInhabitant")
  Call<BaseMainResponse> deletePeople(@Body PeopleDeleteReq req);
}
