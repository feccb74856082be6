package com.hikvision.owner.function.addface;

import com.hikvision.owner.function.addpeople.list.bean.PeopleRegisterListBean;
import com.hikvision.owner.function.addface.bean.FaceEntryReq;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OssFaceReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <p>Description:人脸上传接口</p>
 */
public interface FaceEntryApi {

    /**
     * 将人脸图片地址保存到账号服务器上
     *
     * @param req 上传图片的请求参数
     */
    @POST("users/actions/appUploadFace")
    Call<BaseMainResponse> uploadFace(@Body FaceEntryReq req);

    /**
     * 获取OSS上传图片必要的参数
     */
    @POST("ossImages/actions/face/certificate")
    Call<BaseMainResponse<OssBean>> getOssCertificate(@Body OssFaceReq ossFaceReq);

    /**
     * 获取人员信息列表
     */
    @GET("inhabitants/actions/listPersonForFaceEntry")
    Call<BaseMainResponse<PeopleRegisterListBean>> listPeople(@Query("communityId") String communityId,
                                                     @Query("pageNo") String pageNo,
                                                     @Query("pageSize") String pageSize);

}
