/*
 * Declares generic Retrofit calls that each take a complete URL through @Url, so one interface can
 * reach any endpoint. Each HTTP verb comes in a bodyless form and in a form with a request body.
 * GET and DELETE use @HTTP with hasBody = true because the plain @GET and @DELETE annotations
 * reject a @Body. Every call returns the raw ResponseBody, unparsed.
 */
package com.hikvision.owner.function.devicemanager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface DeviceApi {
    @GET
    Call<ResponseBody> get(@Url String url);

    @HTTP(method = "GET", hasBody = true)
    Call<ResponseBody> getWithBody(@Url String url, @Body RequestBody body);

    @POST
    Call<ResponseBody> post(@Url String url);

    @POST
    Call<ResponseBody> postWithBody(@Url String url,@Body RequestBody body);

    @PATCH
    Call<ResponseBody> patchWithBody(@Url String url, @Body RequestBody body);

    @PUT
    Call<ResponseBody> put(@Url String url);

    @PUT
    Call<ResponseBody> putWithBody(@Url String url,@Body RequestBody body);

    @DELETE
    Call<ResponseBody> delete(@Url String url);

    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> deleteWithBody(@Url String url,@Body RequestBody body);

    @PATCH
    Call<ResponseBody> patch(@Url String url);

}
