/*
 * Sends the elevator requests for CallElevatorActivity. Each method builds an ElevatorApi from the
 * shared Retrofit instance, enqueues the call, and hands the outcome to the view from getView(). A
 * floor query ends in showFloorNumbers or onFloorNumbersError, and a call request in onCallSuccess
 * or onCallError. The view must hide its loading indicator in each of these callbacks, since
 * nothing here does.
 */
package com.hikvision.owner.function.elevator.callelevator;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.elevator.api.ElevatorApi;
import com.hikvision.owner.function.elevator.bean.CallElevatorReq;
import com.hikvision.owner.function.elevator.bean.FloorNumbersRes;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class CallElevatorPresenterImpl extends BasePresenter<CallElevatorContract.CallElevatorView>
        implements CallElevatorContract.CallElevatorPresenter {
    @Override
    public CallElevatorContract.CallElevatorView getViewOrCreate() {
        return requestOssCertificate();
    }

    public CallElevatorContract.CallElevatorView requestOssCertificate() {
        return new EmptyCallElevatorView();
    }

    @Override
    public void queryFloorNumbers(String roomId) {
        ElevatorApi eApi = ApiConfig.getRetrofit().create(ElevatorApi.class);
        eApi.queryPersonalFloorNumbers(roomId).enqueue(new BaseCallback<BaseMainResponse<FloorNumbersRes>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<FloorNumbersRes>> call, Response<BaseMainResponse<FloorNumbersRes>> response, BaseMainResponse<FloorNumbersRes> body) {
                // Only the data part of the response body reaches the view.
                getView().showFloorNumbers(body.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<FloorNumbersRes>> call, String code, String message) {
                getView().onFloorNumbersError(message, code);
            }
        });
    }

    @Override
    public void callElevator(CallElevatorReq elevatorReq) {
        ElevatorApi eApi = ApiConfig.getRetrofit().create(ElevatorApi.class);
        // The response is used only as a success signal; its body is not read.
        eApi.remoteCallElevator(elevatorReq).enqueue(new BaseCallback<BaseMainResponse>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse body) {
                getView().onCallSuccess();
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String code, String message) {
                getView().onCallError(message, code);
            }
        });
    }

}
