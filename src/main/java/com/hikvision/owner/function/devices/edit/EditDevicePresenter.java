/*
 * Loads one device's details asynchronously through EditDeviceApi and reports the outcome to the
 * attached view. A successful response that carries data goes to showDeviceInfo. A successful
 * response without data, or a request error, goes to showError, so the view can hide its loading
 * state in both cases.
 */
package com.hikvision.owner.function.devices.edit;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.devices.edit.bean.DeviceInfo;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class EditDevicePresenter extends BasePresenter<EditDeviceContract.View2> implements EditDeviceContract.Presenter  {

    private static final String LOG_TAG = "EditDevicePresenter";

    @Override
    public void loadDeviceInfo(String deviceId) {
        // A new API proxy is created on each load from the Retrofit instance that ApiConfig
        // provides.
        EditDeviceApi deviceApi = ApiConfig.getRetrofit().create(EditDeviceApi.class);
        Call<BaseMainResponse<DeviceInfo>> deviceInfoCall = deviceApi.fetchDeviceInfo(deviceId);
        deviceInfoCall.enqueue(new BaseCallback<BaseMainResponse<DeviceInfo>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<DeviceInfo>> call, Response<BaseMainResponse<DeviceInfo>> response, BaseMainResponse<DeviceInfo> body) {
                DeviceInfo deviceInfo = body.getData();
                if (deviceInfo != null) {
                    getView().showDeviceInfo(deviceInfo);
                } else {
                    // A response without a payload is reported with code "-1", so the view still
                    // receives a callback and ends its loading state.
                    getView().showError("-1", "请求数据失败");
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<DeviceInfo>> call, String errMsg, String errorCode) {
                // Note that BaseCallback supplies the message before the code, while showError
                // takes the code first.
                getView().showError(errorCode, errMsg);
            }
        });
    }

}
