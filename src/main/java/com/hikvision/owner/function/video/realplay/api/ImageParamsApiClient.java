/*
 * Wraps two image-parameter endpoints for a device channel: one fetches the channel's image
 * settings and the other posts updated settings. Each public method builds a relative URL from the
 * channel id, creates the API from the shared ApiConfig Retrofit, and enqueues the call. It then
 * hands the outcome to the callback field inherited from CallbackHolder. After cancel nulls that
 * callback, responses that arrive later are dropped instead of delivered.
 */
package com.hikvision.owner.function.video.realplay.api;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.CallbackHolder;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.video.realplay.bean.GetImageChannelParamsRes;
import com.hikvision.owner.function.video.realplay.bean.UpdateImageChannelParamsReq;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class ImageParamsApiClient extends CallbackHolder {

    public interface ImageParamsApi {

        @POST
        Call<GetImageChannelParamsRes> getImageChannelParams(@Url String url);

        @POST
        Call<BaseResObj> updateImageChannelParams(@Url String url, @Body UpdateImageChannelParamsReq updateImageChannelParamsReq);
    }

    /**
     * The callback given here receives success data and errors for every request sent through this
     * instance.
     */
    public ImageParamsApiClient(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    /**
     * Requests already in flight keep running. Only the callback is detached, so their results are
     * ignored.
     */
    public void cancel() {
        callback = null;
    }

    public void getImageChannelParams(String channelId) {
        // For channelId "42" this gives estate/device/channels/42/actions/getImageChannelParams.
        // The id is concatenated as-is, so a null id becomes the text "null".
        String url = "estate/device/channels/" + channelId + "/actions/getImageChannelParams";
        Retrofit retrofit = ApiConfig.getRetrofit();
        ImageParamsApi api = retrofit.create(ImageParamsApi.class);
        Call<GetImageChannelParamsRes> call = api.getImageChannelParams(url);
        // The result arrives asynchronously, after this method has returned.
        call.enqueue(new BaseCallback<GetImageChannelParamsRes>() {
            @Override
            public void onRequestSuccess(Call<GetImageChannelParamsRes> call, Response<GetImageChannelParamsRes> response, GetImageChannelParamsRes data) {
                // This check runs when the response arrives, which is what makes cancel work for
                // requests already sent.
                if(callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onRequestError(Call<GetImageChannelParamsRes> call, String errCode, String errMsg) {
                if(callback != null) {
                    // The message is passed before the code, the reverse of this method's own
                    // parameter order.
                    callback.onError(errMsg, errCode);
                }
            }
        });
    }

    public void updateImageChannelParams(String channelId, UpdateImageChannelParamsReq updateImageChannelParamsReq) {
        String url = "estate/device/channels/" + channelId + "/actions/updateImageChannelParams";
        Retrofit retrofit = ApiConfig.getRetrofit();
        ImageParamsApi api = retrofit.create(ImageParamsApi.class);
        // The request object is sent as the request body, and the channel id travels only in the
        // path.
        Call<BaseResObj> call = api.updateImageChannelParams(url, updateImageChannelParamsReq);
        call.enqueue(new BaseCallback<BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj data) {
                if(callback != null) {
                    // Updates return only the generic BaseResObj, so a success carries no new
                    // parameter values.
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String errCode, String errMsg) {
                if(callback != null) {
                    callback.onError(errMsg, errCode);
                }
            }
        });
    }

}
