/*
 * Retrofit endpoints that each return an OssBean inside BaseMainResponse: getOssCredentials posts
 * an OSSEncryptParam, and getFaceCertificate posts an OssFaceReq to the image certificate path.
 */
package com.hikvision.owner.function.main.api;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OSSEncryptParam;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.main.bean.OssFaceReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OssApi {
    @POST("estate/picture/oss/credentials")
    Call<BaseMainResponse<OssBean>> getOssCredentials(@Body OSSEncryptParam param);

    @POST("ossImages/actions/certificate")
    Call<BaseMainResponse<OssBean>> getFaceCertificate(@Body OssFaceReq res);
}
