/*
 * Sends a device rename to the server and relays the outcome to the attached view. renameDevice
 * builds the Retrofit UpdateRoomNameApi, wraps the id and name in an UpdateRoomNameReq and
 * enqueues the PUT. BaseCallback decides which of its two hooks runs, and each hook forwards to
 * the view's matching callback.
 */
package com.hikvision.owner.function.devices.name;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.devices.name.bean.UpdateRoomNameReq;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeNamePresenter extends BasePresenter<ChangeNameContract.View2> implements ChangeNameContract.Presenter {

    @Override
    public void renameDevice(String deviceId, String deviceName) {
        // A new API proxy is created on every rename call.
        UpdateRoomNameApi updateRoomNameApi = ApiConfig.getRetrofit().create(UpdateRoomNameApi.class);
        UpdateRoomNameReq req = new UpdateRoomNameReq();
        req.setDeviceId(deviceId);
        req.setDeviceName(deviceName);
        Call<BaseMainResponse> call = updateRoomNameApi.updateRoomName(req);
        // enqueue is asynchronous, so renameDevice returns before either callback runs.
        call.enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response,
                                            BaseMainResponse respData) {
                // The response body is not inspected; reaching this hook alone counts as success.
                getView().onRenameSuccess();
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String errMsg, String code) {
                // The callback supplies the message before the code, while the view takes the code
                // first, so the arguments are swapped here.
                getView().onRenameFailed(code, errMsg);
            }
        });
    }
}
