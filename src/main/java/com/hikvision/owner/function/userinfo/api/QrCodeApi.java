/*
 * Retrofit declaration that fetches the user's QR code for a community, returning it wrapped in
 * BaseMainResponse.
 */
package com.hikvision.owner.function.userinfo.api;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.userinfo.bean.QRResBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QrCodeApi {
    @GET("user/actions/getMyQRCode")
    Call<BaseMainResponse<QRResBean>> getQrCode(@Query("communityId") String communityId);

}
