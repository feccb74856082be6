/*
 * Fetches the data behind the SD card screen. Storage status comes through EZOpenSDK on a new
 * thread. The full-day recording switch is read and set through Retrofit POST calls to baseUrl
 * plus ".../record/switch/" with paths "status" and "set". Each result goes to the one
 * SDCardCallback, which is rechecked for null before every delivery. Once detach clears it, later
 * results are dropped.
 */
package com.hikvision.owner.function.devicemanager.sd_card;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.hikvision.commonlib.network.ApiConfig;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZStorageStatus;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description: SDCard model.
 */
public class SDCardModel {

    /**
     * onStorageStatusLoaded receives null when the SDK call throws. It is called on the loader's
     * worker thread.
     */
    public interface SDCardCallback {
        void onRecordSwitchSuccess(boolean isOpen);

        void onRecordSwitchError(String message);

        void onRecordEnableFetched(int status);

        void onRecordEnableError(String error);

        void onStorageStatusLoaded(List<EZStorageStatus> status);
    }

    SDCardCallback callback;

    public SDCardModel(SDCardCallback callback) {
        this.callback = callback;
    }

    public void detach() {
        this.callback = null;
    }

    /**
     * enable is 1 for on and 0 for off. A "code" of "200" counts as success. Any other code passes
     * the server's "msg" to onRecordSwitchError. A parse failure reports a fixed text, a network
     * failure its message, while a read failure reports nothing.
     */
    public void setRecordSwitch(String deviceSerial, int enable) {
        // A new Retrofit instance is built for each call. The access token is read from EZOpenSDK
        // when the call is made.
        ApiConfig.createRetrofit(ApiConfig.baseUrl + "api/lapp/device/fullday/record/switch/").create(SDCardApi.class)
                .updateRecordSwitch(EZOpenSDK.getInstance().getEZAccessToken().getAccessToken(), deviceSerial, enable)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A null response or body reports nothing to the callback.
                        if (response != null && response.body() != null) {
                            JSONObject result;
                            try {
                                // The whole body is read into memory and decoded with the platform
                                // default charset.
                                result = JSONObject.parseObject(new String(response.body().bytes()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onRecordSwitchError("返回数据错误");
                                }
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                            // A null parse result also reports nothing.
                            if (result != null) {
                                String code;
                                String msg;
                                try {
                                    code = result.getString("code");
                                    msg = result.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (callback != null) {
                                        callback.onRecordSwitchError("返回数据错误");
                                    }
                                    return;
                                }
                                // Only the exact string "200" counts as success. Success always
                                // reports true, whatever enable was sent.
                                if (code.equals("200")) {
                                    if (callback != null) {
                                        callback.onRecordSwitchSuccess(true);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onRecordSwitchError(msg);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (callback != null) {
                            callback.onRecordSwitchError(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Reads the current switch state from the "status" path. It parses the response like
     * setRecordSwitch, and on success passes data.enable to onRecordEnableFetched.
     */
    public void queryRecordSwitch(String deviceSerial) {
        ApiConfig.createRetrofit(ApiConfig.baseUrl + "api/lapp/device/fullday/record/switch/").create(SDCardApi.class)
                .fetchRecordStatus(EZOpenSDK.getInstance().getEZAccessToken().getAccessToken(), deviceSerial)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            JSONObject result;
                            try {
                                result = JSONObject.parseObject(new String(response.body().bytes()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onRecordEnableError("返回数据错误");
                                }
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                            if (result != null) {
                                String code;
                                String msg;
                                try {
                                    code = result.getString("code");
                                    msg = result.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (callback != null) {
                                        callback.onRecordEnableError("返回数据错误");
                                    }
                                    return;
                                }
                                if (code.equals("200")) {
                                    if (callback != null) {
                                        // If reading "data" throws JSONException, enable stays 0.
                                        // A body whose data is {"enable":1} reports 1.
                                        int enable = 0;
                                        try {
                                            JSONObject data = result.getJSONObject("data");
                                            enable = data.getIntValue("enable");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        callback.onRecordEnableFetched(enable);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onRecordEnableError(msg);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (callback != null) {
                            callback.onRecordEnableError(t.getMessage());
                        }
                    }
                });
    }

    /**
     * Each call starts a new thread. A null sdk returns with no callback at all. The callback runs
     * on that thread, so receivers must move UI work to the main thread themselves.
     */
    public void loadStorageStatus(EZOpenSDK sdk, String deviceSerial) {
        new Thread(() -> {
            if (sdk == null) {
                return;
            }
            try {
                List<EZStorageStatus> storageStatus = sdk.getStorageStatus(deviceSerial);
                if (callback != null) {
                    callback.onStorageStatusLoaded(storageStatus);
                }
            } catch (BaseException e) {
                if (callback != null) {
                    callback.onStorageStatusLoaded(null);
                }
                e.getObject();
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Paths resolve against a base ending in "switch/", so "status" becomes ".../switch/status".
     * Every parameter goes in the query string even though the method is POST.
     */
    public interface SDCardApi {
        @POST("status")
        Call<ResponseBody> fetchRecordStatus(@Query("accessToken") String accessToken, @Query("deviceSerial") String deviceSerial);

        @POST("set")
        Call<ResponseBody> updateRecordSwitch(@Query("accessToken") String accessToken, @Query("deviceSerial") String deviceSerial,
                                    @Query("enable") int enable);
    }

}
