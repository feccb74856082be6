/*
 * Sends a mirror command for one device channel to a PTZ endpoint and reports plain success or
 * failure to a listener. sendMirrorCommand stores the listener and builds a Retrofit rooted at the
 * ptz path under ApiConfig.baseUrl. It posts the EZOpenSDK access token, serial, channel number
 * and a fixed command value as query parameters. The raw body is read as text and parsed as JSON,
 * and its "code" field decides between onSuccess and onError. clearListener detaches the listener,
 * so a response that arrives later reports nothing.
 */
package com.hikvision.owner.function.video.realplay.api;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.hikvision.commonlib.network.ApiConfig;
import com.videogo.openapi.EZOpenSDK;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MirrorControl {

    public interface MirrorApi {
        /**
         * The relative path "mirror" resolves against the base URL built in sendMirrorCommand,
         * which ends in api/lapp/device/ptz/.
         */
        @POST("mirror")
        Call<ResponseBody> sendMirror(@Query("accessToken") String accessToken,
                                         @Query("deviceSerial") String deviceSerial,
                                         @Query("channelNo") int channelNo,
                                         @Query("command") int command);
    }


    /**
     * Only one listener is held. A second sendMirrorCommand replaces it, so the result of an
     * earlier call is reported to the newer listener.
     */
    MirrorListener listener;

    /**
     * No details are passed. Transport failure, a missing body, parse failure and a non-200 code
     * all end in onError.
     */
    public interface MirrorListener{
        void onSuccess();
        void onError();
    }

    /**
     * The request keeps running; only the delivery of its result is stopped.
     */
    public void clearListener(){
        listener = null;
    }

    public void sendMirrorCommand(String deviceSerialNo, int channelNo, MirrorListener listener){
        this.listener = listener;
        // A Retrofit instance with this ptz base URL is created on every call. The trailing slash
        // lets the relative path mirror be appended after ptz/ instead of replacing its last
        // segment.
        Retrofit ptzRetrofit = ApiConfig.createRetrofit(ApiConfig.baseUrl + "api/lapp/device/ptz/");
        MirrorControl.MirrorApi ptzApi = ptzRetrofit.create(MirrorControl.MirrorApi.class);
        // The token is read from the SDK when the request is sent, and getAccessToken is called
        // directly on the object the SDK returns.
        Call<ResponseBody> call = ptzApi.sendMirror(
                EZOpenSDK.getInstance().getEZAccessToken().getAccessToken(),
                deviceSerialNo, channelNo, 2);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing body reports onError and returns.
                if(response == null || response.body() == null){
                    if(MirrorControl.this.listener != null){
                        MirrorControl.this.listener.onError();
                    }
                    return;
                }
                String str = null;
                try {
                    // The bytes are decoded with the platform default charset.
                    str = new String(response.body().bytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                JSONObject obj = null;
                try {
                    // A body that is not valid JSON reports onError and stops here.
                    obj = JSONObject.parseObject(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(MirrorControl.this.listener != null){
                        MirrorControl.this.listener.onError();
                    }
                    return;
                }
                if(obj == null){
                    if(MirrorControl.this.listener != null){
                        MirrorControl.this.listener.onError();
                    }
                    return;
                }
                String errorCode = null;
                try {
                    errorCode = obj.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(MirrorControl.this.listener != null){
                        MirrorControl.this.listener.onError();
                    }
                    return;
                }
                // Only the exact text 200 counts as success. Every other code reports onError.
                if(errorCode.equals("200")){
                    if(MirrorControl.this.listener != null){
                        MirrorControl.this.listener.onSuccess();
                    }
                }else {
                    if(MirrorControl.this.listener != null){
                        MirrorControl.this.listener.onError();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(MirrorControl.this.listener != null){
                    MirrorControl.this.listener.onError();
                }
            }
        });
    }
}
