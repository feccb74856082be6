/*
 * Fetches the user's repair list for the community stored in preferences and hands the result to
 * the attached view. A request is made only when a community id is stored. Retrofit runs it
 * asynchronously, and BaseCallback reports either the unwrapped body or an error code and message.
 */
package com.hikvision.owner.function.repair.me;

import android.text.TextUtils;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.repair.me.bean.RepairInfoList;

import retrofit2.Call;
import retrofit2.Response;

public class MyRepairPresenter extends BasePresenter<MyRepairContract.MyRepairView>
        implements MyRepairContract.Presenter {
    @Override
    public void requestOssCertificate() {
        MyRepairService service = ApiConfig.getRetrofit().create(MyRepairService.class);
        String communityId = PrefsStore.getCommunityId(getView().getContext());
        // With no stored community id no request is made, and neither view callback runs.
        if (TextUtils.isEmpty(communityId)) {
            return;
        }
        // Asks for page 1 with a page size of 1000, so one request returns up to 1000 repairs and
        // no further pages are fetched.
        service.listMyRepairs(communityId, "1000", "1")
                .enqueue(new BaseCallback<BaseMainResponse<RepairInfoList>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<RepairInfoList>> call,
                                                 Response<BaseMainResponse<RepairInfoList>> response,
                                                 BaseMainResponse<RepairInfoList> body) {
                        RepairInfoList repairInfoList = body.getData();
                        // The data may be null; showRepairList treats that as an empty list.
                        getView().showRepairList(repairInfoList);
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<RepairInfoList>> call, String errorCode, String errorMsg) {
                        getView().showLoadFailure();
                    }
                });
    }
}
