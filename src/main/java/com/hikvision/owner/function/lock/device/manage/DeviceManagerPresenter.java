/*
 * Sends the delete request for one lock and reports the outcome to the view. Success calls
 * onDeleteSuccess and failure passes the error message to onDeleteFail. It uses the shared
 * retrofit from ApiConfig.getRetrofit.
 */
package com.hikvision.owner.function.lock.device.manage;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.lock.LockApi;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class DeviceManagerPresenter extends BasePresenter<DeviceManagerContract.View2>
        implements DeviceManagerContract.Presenter {

    @Override
    public void deleteDevice(String deviceId) {
        ApiConfig.getRetrofit().create(LockApi.class).deleteLock(deviceId)
                .enqueue(new BaseCallback<BaseMainResponse>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse body) {
                        // The body is not inspected; reaching onRequestSuccess alone counts as
                        // deleted.
                        getView().onDeleteSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse> call, String message, String code) {
                        getView().onDeleteFail(message);
                    }
                });
    }
}
