/*
 * Runs the two door-lock requests asynchronously with Retrofit and turns each reply into one view
 * callback. An add reply with body code 0 is reported as "0". The error code 9611062 is also
 * reported as a success, which lets the screen go on to verification, and anything else is a
 * failure. The open-verify call only tells success from failure.
 */
package com.hikvision.owner.function.lock.device.add;

import android.util.Log;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.lock.device.add.bean.OpenVerifyReq;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class AddDevicePresenterImpl extends BasePresenter<AddDeviceContract.AddDeviceView>
        implements AddDeviceContract.AddDevicePresenter {
    private static final String TAG = "AddDevicePresenter";

    @Override
    public void addDevice(AddDeviceReq addDeviceReq) {
        // enqueue returns at once, and the result arrives later in one of the callbacks below.
        ApiConfig.getRetrofit().create(AddDeviceApi.class)
                .addDevice(addDeviceReq).enqueue(new BaseCallback<BaseMainResponse>() {

            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response,
                                         BaseMainResponse body) {
                if ((body.getCode() == 0)) {
                    getView().onAddDeviceSuccess("0");
                } else {
                    // A reply whose body code is not 0 loses its server code and message, and the
                    // view gets a fixed "-1" and a generic text to toast.
                    getView().onAddDeviceFail("-1", "添加设备失败!");
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String errorDesc, String code) {
                // 错误码9611062时仍走成功回调, 由界面继续开启认证
                if ("9611062".equals(code)) {
                    getView().onAddDeviceSuccess(code);
                } else {
                    // Other errors forward the server's code and description, and the view shows
                    // the description as its toast.
                    getView().onAddDeviceFail(code, errorDesc);
                }
            }
        });
    }

    @Override
    public void openVerify(OpenVerifyReq openVerifyReq) {
        ApiConfig.getRetrofit().create(AddDeviceApi.class).openVerify(openVerifyReq)
                .enqueue(new BaseCallback<BaseMainResponse>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response,
                                                 BaseMainResponse body) {
                        Log.d(TAG, "openVerify onSuccess: ");
                        if (body.getCode() == 0) {
                            getView().onOpenVerifySuccess();
                        } else {
                            getView().onOpenVerifyFail();
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse> call, String errorDesc, String code) {
                        Log.d(TAG, "openVerify onError: ");
                        // Network and server errors are not told apart here. The view gets the
                        // same failure callback as for a non-zero body code.
                        getView().onOpenVerifyFail();
                    }
                });
    }
}
