/*
 * Declares the Retrofit POST to homepage/actions/confirmProtocol, which sends an AgreementReq as
 * the request body and expects a BaseMainResponse; AgreementPresenterImpl calls it.
 */
package com.hikvision.owner.function.agreement;

import com.hikvision.owner.function.agreement.bean.AgreementReq;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AgreementApi {

    /**
     *    协议授权接口
      * @param req 要求的类
     */
    @POST("homepage/actions/confirmProtocol")
    Call<BaseMainResponse> confirmProtocol(@Body AgreementReq req);

}
