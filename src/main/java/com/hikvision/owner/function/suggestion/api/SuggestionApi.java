/*
 * Declares two Retrofit POST calls whose paths are resolved against the client's base URL. One
 * fetches a temporary OSS credential for face images, and the other submits a suggestion and reads
 * only the common response wrapper.
 */
package com.hikvision.owner.function.suggestion.api;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.main.bean.OssFaceReq;
import com.hikvision.owner.function.suggestion.bean.SuggestionAddReq;
import com.hikvision.owner.function.main.bean.OssBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SuggestionApi {

    /**
     *  获取oss临时凭证
     * @return oss临时凭证
     */
    @POST("ossImages/actions/face/certificate")
    Call<BaseMainResponse<OssBean>> uploadFaceCertificate(@Body OssFaceReq body);

    @POST("complaints")
    Call<BaseMainResponse> submitSuggestion(@Body SuggestionAddReq body);

}
