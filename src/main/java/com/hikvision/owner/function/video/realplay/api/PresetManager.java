/*
 * Manages camera presets for a channel through five device endpoints: list, save under a name,
 * delete by index, rename by index, and move to a stored preset. Each method builds a Retrofit
 * rooted at ApiConfig.deviceUrl, creates PresetApi and enqueues the call. It then forwards the
 * parsed response, or the error code and message, to the callback inherited from CallbackHolder.
 * All five methods share that one callback, so with several requests in flight, successes can be
 * told apart only by the runtime type of the data object. Requests are asynchronous and
 * independent, and nothing orders or queues them.
 */
package com.hikvision.owner.function.video.realplay.api;

import com.hikvision.commonlib.base.CallbackHolder;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.video.realplay.bean.DeletePreseetRes;
import com.hikvision.owner.function.video.realplay.bean.GetPresetListRes;
import com.hikvision.owner.function.video.realplay.bean.ModifyPreseetRes;
import com.hikvision.owner.function.video.realplay.bean.MovePreseetRes;
import com.hikvision.owner.function.video.realplay.bean.SavePreseetRes;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PresetManager extends CallbackHolder {

    /**
     * Every parameter travels in the query string, including on the POST endpoints, so none of
     * these requests carries a body.
     */
    public interface PresetApi {
        @GET("presets/getPresetList")
        Call<GetPresetListRes> getPresetList(@Query("channelId") String channelId);

        /**
         * Saving sends only a name, while delete, modify and move address a preset by its integer
         * presetIndex.
         */
        @POST("presets/savePreset")
        Call<SavePreseetRes> savePreset(@Query("channelId") String channelId, @Query("presetName") String presetName);

        @POST("presets/deletePreset")
        Call<DeletePreseetRes> deletePreset(@Query("channelId") String channelId, @Query("presetIndex") int presetIndex);

        @POST("presets/modifyPreset")
        Call<ModifyPreseetRes> modifyPreset(@Query("channelId") String channelId, @Query("presetIndex") int presetIndex, @Query("presetName") String presetName);

        @POST("presets/movePreset")
        Call<MovePreseetRes> movePreset(@Query("channelId") String channelId, @Query("presetIndex") int presetIndex);
    }

    /**
     * The callback given here receives the results of every preset request made through this
     * instance.
     */
    public PresetManager(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    public void getPresetList(String channelId) {
        // A new Retrofit for deviceUrl is created on each request instead of using the shared
        // ApiConfig.getRetrofit one, so paths such as presets/getPresetList resolve against
        // deviceUrl.
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.deviceUrl);
        PresetApi api = retrofit.create(PresetApi.class);
        Call<GetPresetListRes> call = api.getPresetList(channelId);
        call.enqueue(new BaseCallback<GetPresetListRes>() {
            @Override
            public void onRequestSuccess(Call<GetPresetListRes> call, Response<GetPresetListRes> response, GetPresetListRes data) {
                // The callback is read when the response is delivered, not when the request is
                // sent. Clearing it in between suppresses the result.
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onRequestError(Call<GetPresetListRes> call, String errCode, String errMsg) {
                if(callback != null) {
                    // The message comes before the code here, the reverse of this method's
                    // parameter order.
                    callback.onError(errMsg, errCode);
                }
            }
        });
    }

    /**
     * Retrofit URL-encodes presetName as a query value, so spaces or non-ASCII characters do not
     * break the URL.
     */
    public  void savePreset(String channelId, String presetName) {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.deviceUrl);
        PresetApi api = retrofit.create(PresetApi.class);
        Call<SavePreseetRes> call = api.savePreset(channelId, presetName);
        call.enqueue(new BaseCallback<SavePreseetRes>() {
            @Override
            public void onRequestSuccess(Call<SavePreseetRes> call, Response<SavePreseetRes> response, SavePreseetRes data) {
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onRequestError(Call<SavePreseetRes> call, String errCode, String errMsg) {
                if(callback != null) {
                    callback.onError(errMsg, errCode);
                }
            }
        });
    }

    /**
     * presetIndex is passed unchanged with no range check, so the server alone decides whether an
     * index is valid.
     */
    public void deletePreset(String channelId, int presetIndex) {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.deviceUrl);
        PresetApi api = retrofit.create(PresetApi.class);
        Call<DeletePreseetRes> call = api.deletePreset(channelId, presetIndex);
        call.enqueue(new BaseCallback<DeletePreseetRes>() {
            @Override
            public void onRequestSuccess(Call<DeletePreseetRes> call, Response<DeletePreseetRes> response, DeletePreseetRes data) {
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onRequestError(Call<DeletePreseetRes> call, String errCode, String errMsg) {
                if(callback != null) {
                    callback.onError(errMsg, errCode);
                }
            }
        });
    }

    /**
     * The index and the new name both go in the query string, and the index selects which preset
     * is renamed.
     */
    public void modifyPreset(String channelId, int presetIndex, String presetName) {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.deviceUrl);
        PresetApi api = retrofit.create(PresetApi.class);
        Call<ModifyPreseetRes> call = api.modifyPreset(channelId, presetIndex, presetName);
        call.enqueue(new BaseCallback<ModifyPreseetRes>() {
            @Override
            public void onRequestSuccess(Call<ModifyPreseetRes> call, Response<ModifyPreseetRes> response, ModifyPreseetRes data) {
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onRequestError(Call<ModifyPreseetRes> call, String errCode, String errMsg) {
                if(callback != null) {
                    callback.onError(errMsg, errCode);
                }
            }
        });
    }

    /**
     * Success here means only whatever BaseCallback treats as a successful response carrying
     * MovePreseetRes.
     */
    public void movePreset(String channelId, int presetIndex) {
        Retrofit retrofit = ApiConfig.createRetrofit(ApiConfig.deviceUrl);
        PresetApi api = retrofit.create(PresetApi.class);
        Call<MovePreseetRes> call = api.movePreset(channelId, presetIndex);
        call.enqueue(new BaseCallback<MovePreseetRes>() {
            @Override
            public void onRequestSuccess(Call<MovePreseetRes> call, Response<MovePreseetRes> response, MovePreseetRes data) {
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onRequestError(Call<MovePreseetRes> call, String errCode, String errMsg) {
                if(callback != null) {
                    callback.onError(errMsg, errCode);
                }
            }
        });
    }
}
