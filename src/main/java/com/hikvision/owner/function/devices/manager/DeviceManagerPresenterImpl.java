/*
 * Runs the device list and delete requests for the manager screen and reports each outcome to the
 * attached view. Each call creates a DeviceManagerApi client from ApiConfig's Retrofit instance
 * and enqueues the request. Results therefore arrive later in BaseCallback's success or error
 * hooks, not as return values, and each hook forwards to one view method.
 */
package com.hikvision.owner.function.devices.manager;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.devices.manager.bean.DeviceDeleteReq;
import com.hikvision.owner.function.devices.manager.bean.DeviceListInfo;
import com.hikvision.owner.function.devices.manager.bean.DeviceListReq;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class DeviceManagerPresenterImpl extends BasePresenter<DeviceManagerContract.DeviceManagerView>
        implements DeviceManagerContract.DeviceManagerPresenter {

    @Override
    public void loadDeviceList(DeviceListReq req) {
        // A new client is created for each call, and the request object is passed through
        // unchanged.
        DeviceManagerApi client = ApiConfig.getRetrofit().create(DeviceManagerApi.class);
        client.listDevices(req).enqueue(new BaseCallback<BaseMainResponse<DeviceListInfo>>() {

            @Override
            public void onRequestSuccess(Call<BaseMainResponse<DeviceListInfo>> call, Response<BaseMainResponse<DeviceListInfo>> response, BaseMainResponse<DeviceListInfo> body) {
                // A success with no data becomes a list error with code "-1", so the view handles
                // both cases through one error path.
                DeviceListInfo deviceListInfos = body.getData();
                if (deviceListInfos != null) {
                    getView().onGetListSuccess(deviceListInfos);
                } else {
                    getView().onListError("-1", "获取数据失败");
                }
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<DeviceListInfo>> call, String errMsg, String errCode) {
                // BaseCallback supplies the message before the code, while the view takes the code
                // first, so the arguments are swapped here.
                getView().onListError(errCode, errMsg);
            }
        });
    }

    @Override
    public void deleteDevice(String deviceId) {
        DeviceManagerApi client = ApiConfig.getRetrofit().create(DeviceManagerApi.class);
        DeviceDeleteReq req = new DeviceDeleteReq();
        // The id is wrapped in a DeviceDeleteReq. The response body is not inspected, so any reply
        // that BaseCallback treats as a success is reported as a successful delete.
        req.setDeviceId(deviceId);
        client.deleteDevice(req).enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse body) {
                getView().onDeleteSuccess();
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String errMsg, String errCode) {
                getView().onDeleteError(errCode, errMsg);
            }
        });
    }
}
