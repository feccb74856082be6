/*
 * Turns a lens command and a speed into a PTZ request and sends it without waiting for the result.
 * controlPtz groups the speed into three levels and maps only the enlarge, shrink, near-focus and
 * far-focus commands to numeric codes. Any other command returns false before a request is built.
 * For those four, it picks the start or stop URL from PtzApiUrls by action, posts token, serial,
 * channel, code and level as query parameters, and returns true once the call is enqueued.
 */
package com.hikvision.owner.function.video.realplay.api;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.util.AppPrefs;
import com.hikvision.owner.function.video.realplay.ptz.PTZAction;
import com.hikvision.owner.function.video.realplay.ptz.PTZCommand;
import com.hikvision.owner.function.video.realplay.ptz.PtzApiUrls;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class PtzControl {

    // 控制云台
    public boolean controlPtz(String deviceSerialNo, int channelNo, PTZCommand command,
                              PTZAction action, int speed) {
        int commandIndex = 0;
        int pSpeed = 0;
        // Speeds 0 to 2 give level 0 and 3 to 6 give level 1. Everything else, including negative
        // values and anything above 6, gives level 2. For example, speed 4 yields pSpeed 1 and
        // speed -1 yields pSpeed 2.
        if (speed >= 0 && speed <= 2) {
            pSpeed = 0;
        } else if (speed >= 3 && speed <= 6) {
            pSpeed = 1;
        } else {
            pSpeed = 2;
        }

        if (command == PTZCommand.PTZCommandEnlarge) { // 焦距变大
            commandIndex = 8;
        } else if (command == PTZCommand.PTZCommandShrink) { // 焦距变小
            commandIndex = 9;
        } else if (command == PTZCommand.PTZCommandNearFocus) { // 近焦距
            commandIndex = 10;
        } else if (command == PTZCommand.PTZCommandFarFocus) { // 远焦距
            commandIndex = 11;
        } else {
            // Returning here means no Retrofit instance is created and nothing is sent.
            return false;
        }

        Retrofit ptzRetrofit = ApiConfig.createRetrofit(ApiConfig.baseUrl);
        PtzControl.PtzApi ptzApi = ptzRetrofit.create(PtzControl.PtzApi.class);
        // Any action other than PTZActionStart selects the stop URL. The token comes from
        // AppPrefs, not from the SDK.
        Call<ResponseBody> call = ptzApi.sendPtzCommand(
                action == PTZAction.PTZActionStart ? PtzApiUrls.startUrl : PtzApiUrls.stopUrl,
                AppPrefs.getEzAccessToken(), deviceSerialNo, channelNo,
                commandIndex, pSpeed);
        // Both callbacks are empty, so a true return means only that the request was enqueued, not
        // that the device accepted it.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
        return true;
    }

    public interface PtzApi {
        @POST
        Call<ResponseBody> sendPtzCommand(@Url String url, @Query("accessToken") String accessToken,
                                @Query("deviceSerial") String deviceSerial,
                                @Query("channelNo") int channelNo,
                                @Query("direction") int direction, @Query("speed") int speed);
    }
}
