/*
 * Retrofit interface for a streaming GET of a full URL passed per call, returning the raw OkHttp
 * response body.
 */
package com.hikvision.owner.function.main.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @GET
    @Streaming // 这个注解非常重要，如果没有它的话，整个文件的内容将会写入内存，然后再写入磁盘。会占用很大的内存，并且非常耗时。
    Call<ResponseBody> downloadFile(@Url String url);
}
