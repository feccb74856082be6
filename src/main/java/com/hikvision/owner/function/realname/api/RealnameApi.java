/*
 * Retrofit endpoint declarations for identity verification. They upload an ID-card recognition
 * result as form fields, submit ID-card or phone-based real-name data as JSON bodies, and fetch
 * the account's phone number. Each method returns an unexecuted Call that the caller must enqueue
 * or execute.
 */
package com.hikvision.owner.function.realname.api;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.realname.bean.PhoneNumberBean;
import com.hikvision.owner.function.realname.bean.PhoneRealNameReq;
import com.hikvision.owner.function.realname.bean.RealNameReq;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The paths have no leading slash, so Retrofit resolves them under the base URL's path rather than
 * at the host root. recognizeIdCard returns the raw ResponseBody, so the caller parses it.
 */
public interface RealnameApi {

    /*身份证识别*/
    @FormUrlEncoded
    @POST("ocr/idcard")
    Call<ResponseBody> recognizeIdCard(@Field("requestId") String requestId, @Field("resultCode") int resultCode,
                                       @Field("resultMessage") String resultMessage, @Field("success") boolean success,
                                       @Field("resultData") String resultData);

    /*提交身份证实名认证信息*/
    @POST("users/actions/realNameCertification")
    Call<BaseResObj> submitRealNameInfo(@Body RealNameReq req);

    /*提交手机号实名认证信息*/
    @POST("users/actions/phoneCertification")
    Call<BaseMainResponse> submitPhoneRealName(@Body PhoneRealNameReq req);

    /*获取当前账号的手机号*/
    @GET("users/actions/phoneNumber")
    Call<BaseMainResponse<PhoneNumberBean>> getPhoneNumber();
}
