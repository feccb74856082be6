/*
 * Makes the add-device screen's network calls with Retrofit. Each method creates AddDeviceService
 * from ApiConfig's Retrofit, enqueues the call asynchronously, and forwards the outcome to the
 * attached view through BaseCallback's success and error hooks. No state is kept between calls;
 * results go straight to getView().
 */
package com.hikvision.owner.function.devices.add;

import android.text.TextUtils;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AddDevicePresenter extends BasePresenter<AddDeviceContract.View2>
        implements AddDeviceContract.Presenter {
    private static final String TAG = "DeviceConnectPresenter";
    @Override
    public void loadHouseList(String communityId) {
        // An empty community id stops here before any request, so neither house-list callback
        // fires.
        if (TextUtils.isEmpty(communityId)) {
            ToastHelper.showToast(getView().getContext(), "");
            return;
        }

        // A new service proxy is created on every call.
        ApiConfig.getRetrofit().create(AddDeviceService.class)
                .listOwnerHouses(communityId)
                .enqueue(new BaseCallback<BaseMainResponse<List<MyHouseRes>>>() {

                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<List<MyHouseRes>>> call,
                                                 Response<BaseMainResponse<List<MyHouseRes>>> response,
                                                 BaseMainResponse<List<MyHouseRes>> responseBody) {
                        List<MyHouseRes> houseList = responseBody.getData();
                        // A success with null data is turned into a failure with code -1, so the
                        // view never gets a null list; an empty list still counts as success.
                        if (houseList != null) {
                            getView().onGetHouseListSuccess(houseList);
                        } else {
                            getView().onGetHouseListFail("-1", "");
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<List<MyHouseRes>>> call, String errorMsg,
                                               String errorCode) {
                        // BaseCallback passes the message before the code, while the view takes
                        // the code first, so the arguments are swapped here.
                        getView().onGetHouseListFail(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void addDevice(AddDeviceReq request) {
        ApiConfig.getRetrofit().create(AddDeviceService.class)
                .addDevice(request)
                .enqueue(new BaseCallback<BaseMainResponse>() {

                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse> call,
                                                 Response<BaseMainResponse> response,
                                                 BaseMainResponse responseBody) {
                        // Any successful response counts as an added device; the response body is
                        // not inspected.
                        getView().onAddDeviceSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse> call, String errorMsg,
                                               String errorCode) {
                        // The same swap applies here: the error code goes first and the message
                        // second.
                        getView().onAddDeviceFail(errorCode, errorMsg);
                    }
                });
    }
}
