/*
 * Declares the Retrofit POST endpoints for uploading the user's face, reading back the stored
 * face, and getting a storage credential for face images; each one wraps its data in
 * BaseMainResponse.
 */
package com.hikvision.owner.function.face.api;

import com.hikvision.owner.function.face.bean.FaceGetEnty;
import com.hikvision.owner.function.face.bean.FaceUploadEnty;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.main.bean.OssFaceReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getFace sends no request body, and uploadFace's response data is typed only as Object.
 */
public interface FaceApi {

    /*上传用户A人脸*/
    @POST("estate/system/users/actions/uploadFace")
    Call<BaseMainResponse<Object>> uploadFace(@Body FaceUploadEnty enty);

    /*获取用户的人脸信息*/
    @POST("estate/system/users/actions/getFace")
    Call<BaseMainResponse<FaceGetEnty>> getFace();

    /*获取OSS凭证*/
    @POST("ossImages/actions/face/certificate")
    Call<BaseMainResponse<OssBean>> getFaceCertificate(@Body OssFaceReq enty);
}
