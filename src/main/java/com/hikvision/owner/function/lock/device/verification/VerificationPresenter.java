/*
 * Runs the verification screen's two network calls asynchronously through Retrofit and turns each
 * response into a view callback. A response code of 0 counts as success. Any other code, or an
 * error reported by BaseCallback's onRequestError, becomes a failure callback. Both requests use
 * AddDeviceApi, and a fresh proxy is created from ApiConfig's Retrofit on every call.
 */
package com.hikvision.owner.function.lock.device.verification;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.lock.device.add.AddDeviceApi;
import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.lock.device.add.bean.OpenVerifyReq;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class VerificationPresenter extends BasePresenter<VerificationContract.View2>
        implements VerificationContract.Presenter {

    /**
     * 添加设备
     */
    @Override
    public void addDevice(AddDeviceReq addDeviceReq) {
        Call<BaseMainResponse> call =
                ApiConfig.getRetrofit().create(AddDeviceApi.class).addDevice(addDeviceReq);
        // enqueue returns at once, and the result arrives later in one of the two overrides below.
        call.enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse bean) {
                if (bean.getCode() == 0) {
                    // Reports the fixed string "0" instead of the server code, which is the value
                    // the activity checks for.
                    getView().onAddDeviceSuccess("0");
                } else {
                    // The server's message is passed through and shown as a toast.
                    getView().onAddDeviceFail(bean.getMessage());
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String msg, String errCode) {
                // errCode is dropped, and only the message reaches the view.
                getView().onAddDeviceFail(msg);
            }
        });
    }

    /**
     * 开启开锁认证
     */
    @Override
    public void openVerify(OpenVerifyReq verifyReq) {
        Call<BaseMainResponse> call =
                ApiConfig.getRetrofit().create(AddDeviceApi.class).openVerify(verifyReq);
        call.enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse bean) {
                if (bean.getCode() == 0) {
                    getView().onOpenVerifySuccess();
                } else {
                    // No message is passed, so the activity shows its own fixed failure text.
                    getView().onOpenVerifyFail();
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String msg, String errCode) {
                // Errors and non-zero codes end in the same callback, so the screen cannot tell
                // them apart.
                getView().onOpenVerifyFail();
            }
        });
    }
}
