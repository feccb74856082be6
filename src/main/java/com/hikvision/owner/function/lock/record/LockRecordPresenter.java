/*
 * Loads a lock's record list asynchronously and passes the outcome to the attached view. On
 * success the response data goes to showRecordList, and on error showLoadFailed is called, with
 * each outcome logged first.
 */
package com.hikvision.owner.function.lock.record;

import android.util.Log;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.lock.record.bean.LockRecordBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LockRecordPresenter extends BasePresenter<LockRecordContract.LockRecordContractView> implements
        LockRecordContract.LockRecordContractPresenter {
    private static final String TAG = "LockRecordPresenter";

    @Override
    public void loadRecordList(String deviceId) {
        // A new API proxy is created from the shared Retrofit instance for each load. enqueue
        // returns at once, and exactly one of the callbacks below reports the result.
        ApiConfig.getRetrofit().create(LockRecordApi.class).getRecordList(deviceId)
                .enqueue(new BaseCallback<BaseMainResponse<List<LockRecordBean>>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<List<LockRecordBean>>> call,
                            Response<BaseMainResponse<List<LockRecordBean>>> response, BaseMainResponse<List<LockRecordBean>> t) {
                        Log.d(TAG, "onSuccess: ");
                        // getData may return null; the activity treats that like an empty list.
                        List<LockRecordBean> recordBeanList = t.getData();
                        getView().showRecordList(recordBeanList);
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<List<LockRecordBean>>> call, String displayMsg, String showMsg) {
                        Log.d(TAG, "onError: ");
                        // The error messages given to this callback are not shown; the view shows
                        // only its empty view.
                        getView().showLoadFailed();
                    }
                });
    }
}
