/*
 * Runs the lock screen's network loads. Each method creates a LockApi client from the shared
 * Retrofit setup, queues the call, and passes the unwrapped data or the failure to the attached
 * view. BaseCallback splits the outcome into onRequestSuccess, which passes on body.getData(), and
 * onRequestError, whose error code and message are not used. No state is kept between calls, so
 * overlapping requests can finish in any order and the view shows whichever arrives last.
 */
package com.hikvision.owner.function.lock;

import android.util.Log;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.lock.bean.LockBean;
import com.hikvision.owner.function.lock.bean.LockDetailBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LockPresenter extends BasePresenter<LockContract.View2> implements LockContract.Presenter {
    private static final String LOG_TAG = "LockPresenter";


    @Override
    public void loadDeviceList(String communityId) {
        ApiConfig.getRetrofit().create(LockApi.class)
                .fetchLockList(communityId)
                .enqueue(new BaseCallback<BaseMainResponse<List<LockBean>>>() {

                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<List<LockBean>>> call, Response<BaseMainResponse<List<LockBean>>> response, BaseMainResponse<List<LockBean>> body) {
                        // The list is passed on unchecked. onGetDeviceListSuccess treats null and
                        // empty alike and shows the empty panel.
                        List<LockBean> deviceBeanList = body.getData();

                        getView().onGetDeviceListSuccess(deviceBeanList);
                        Log.d(LOG_TAG,"getDeviceList onSuccess: ");

                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<List<LockBean>>> call, String errorCode, String errorMessage) {
                        // On the view side, failure shows the empty panel. The error code and
                        // message are only available here and are not passed on.
                        getView().onGetDeviceListFail();
                        Log.d(LOG_TAG,"getDeviceList onError: ");
                    }
                });

    }




    @Override
    public void loadDeviceDetail(String deviceId) {
        ApiConfig.getRetrofit().create(LockApi.class)
                .fetchLockDetail(deviceId)
                .enqueue(new BaseCallback<BaseMainResponse<LockDetailBean>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<LockDetailBean>> call, Response<BaseMainResponse<LockDetailBean>> response, BaseMainResponse<LockDetailBean> body) {

                        // The detail goes to the view unchecked. The view logs it and reads its
                        // fields right away.
                        LockDetailBean deviceDetail = body.getData();
                        getView().onGetDeviceDetailSuccess(deviceDetail);
                        Log.d(LOG_TAG,"upDataDeviceDetail onSuccess: ");
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<LockDetailBean>> call, String errorCode, String errorMessage) {
                        Log.d(LOG_TAG,"upDataDeviceDetail onError: ");
                        getView().onGetDeviceDetailFail();

                    }
                });

    }
}
