/*
 * Declares the Retrofit endpoints for managing the people in an owner's house: add, delete and
 * update a person, get an upload certificate for a face image, and read one person's brief detail
 * by personnel-room id. Each method returns a Call that does nothing until the caller executes or
 * enqueues it.
 */
package com.hikvision.owner.function.house.peopledetail.api;

import com.hikvision.owner.function.house.peopledetail.bean.PeopleAddBean;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleDeleteBean;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleDetailBean;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleUpdateBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OssFaceReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The three write calls return a BaseMainResponse with no typed payload, while the certificate and
 * detail calls carry an OssBean or PeopleDetailBean inside the response.
 */
public interface PeopleApi {

    /**
     * 添加人员
     */
    @POST("inhabitants/actions/addInhabitantByOwner")
    Call<BaseMainResponse> addPeople(@Body PeopleAddBean param);


    /**
     * 删除人员
     */
    @POST("inhabitants/actions/ownerDeleteInhabitant")
    Call<BaseMainResponse> deletePeople(@Body PeopleDeleteBean param);

    /**
     * 更新人员
     */
    @POST("inhabitants/actions/updateInhabitantByOwner")
    Call<BaseMainResponse> updatePeople(@Body PeopleUpdateBean param);


    /**
     * 获取人脸oss上传地址
     */
    @POST("ossImages/actions/face/certificate")
    Call<BaseMainResponse<OssBean>> uploadFaceCertificate(@Body OssFaceReq param);

    /***
     * 查看一个人简要详情
     */
    @GET("inhabitants/actions/getSimpleDetail")
    Call<BaseMainResponse<PeopleDetailBean>> getSimpleDetail(@Query("personnelRoomId") String personnelRoomId);
}
