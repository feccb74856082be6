/*
 * Loads the lock's member list asynchronously and forwards the result to the attached view. A
 * success hands the response data to showPeopleList, and an error calls showLoadFailed.
 */
package com.hikvision.owner.function.lock.people;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.lock.people.bean.LockPeopleBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LockPeoplePresenter extends BasePresenter<LockPeopleContract.LockPeopleContractView> implements
        LockPeopleContract.LockPeopleContractPresenter {

    @Override
    public void loadPeopleList(String deviceId) {
        // A new API proxy is built from the shared Retrofit instance on each call. enqueue returns
        // at once, and one of the two callbacks below runs later.
        ApiConfig.getRetrofit().create(LockPeopleApi.class).getPeopleList(deviceId).enqueue(
                new BaseCallback<BaseMainResponse<List<LockPeopleBean>>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<List<LockPeopleBean>>> call,
                            Response<BaseMainResponse<List<LockPeopleBean>>> response, BaseMainResponse<List<LockPeopleBean>> t) {
                        // The data may be null; the view treats null the same as an empty list.
                        List<LockPeopleBean> data = t.getData();
                        getView().showPeopleList(data);
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<List<LockPeopleBean>>> call, String displayMsg, String showMsg) {
                        // Neither error message is passed on; the view shows only its generic
                        // empty view.
                        getView().showLoadFailed();
                    }
                });
    }
}
