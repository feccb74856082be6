/*
 * Fetches the communities for a given location through the Retrofit community service and passes
 * the outcome to the attached view. The request is queued asynchronously, so the result arrives
 * later in the callback, which reads the view at that moment through getView().
 */
package com.hikvision.owner.function.choosecommunity.selectcommunity;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.owner.function.choosecommunity.api.CommunityService;
import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommunityPresenterImpl extends BasePresenter<CommunityContract.CommunityView> implements CommunityContract.CommunityPresenter {

    @Override
    public void loadCommunities(LocationEnty locationEnty) {
        ApiConfig.getRetrofit().create(CommunityService.class).queryCommunities(locationEnty).enqueue(new BaseCallback<BaseMainResponse<List<CommunityEnty>>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<List<CommunityEnty>>> call, Response<BaseMainResponse<List<CommunityEnty>>> response, BaseMainResponse<List<CommunityEnty>> body) {
                // Logs how many entries came back, counting a null data list as zero.
                LogUtil.debug("我的社区结果:" + (body.getData() == null ? 0 : body.getData().size()));
                List<CommunityEnty> data = body.getData();
                if(data!=null){
                    //成功
                    getView().showCommunities(data);
                } else {
                    // A null data list is reported as an error with code "0" rather than as an
                    // empty list; an empty but non-null list still goes to showCommunities.
                    getView().showError("0", "我的社区为空");
                }

            }

            @Override
            public void onRequestError(Call<BaseMainResponse<List<CommunityEnty>>> call, String errMsg, String errcode) {
                LogUtil.debug("我的社区结果:失败" + errMsg);
                // Passes the callback's code and message through unchanged.
                getView().showError(errcode, errMsg);

            }
        });
    }
}
