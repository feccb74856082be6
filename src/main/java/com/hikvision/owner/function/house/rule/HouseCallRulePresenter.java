/*
 * Talks to the server for the call-rule screen: loadCallRules fetches a room's residents and hands
 * them to the view, and saveCallRules uploads the full list. A failed save shows the error and
 * then calls loadCallRules again, so the view is rebuilt from the server's state and any switch
 * flipped locally goes back. Each call builds a fresh service against ApiConfig.systemUrl, and
 * nothing is kept between calls.
 */
package com.hikvision.owner.function.house.rule;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.house.housedetail.api.HouseDetailService;
import com.hikvision.owner.function.house.rule.bean.HouseCallRuleBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HouseCallRulePresenter extends BasePresenter<HouseCallRuleContract.View> implements HouseCallRuleContract.Presenter {

    @Override
    public void loadCallRules(String roomId) {
        HouseDetailService service = ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(HouseDetailService.class);
        service.listCallRules(roomId).enqueue(new BaseCallback<BaseMainResponse<List<HouseCallRuleBean>>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<List<HouseCallRuleBean>>> call, Response<BaseMainResponse<List<HouseCallRuleBean>>> response, BaseMainResponse<List<HouseCallRuleBean>> result) {
                // result.getData() can be null; showCallRules then only clears the container and
                // returns.
                getView().showCallRules(result.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<List<HouseCallRuleBean>>> call, String errorResult, String errorCode) {
                getView().showToast(errorResult);
            }
        });
    }

    @Override
    public void saveCallRules(final String roomId, List<HouseCallRuleBean> rules) {
        HouseDetailService service = ApiConfig.createRetrofit(ApiConfig.systemUrl)
                .create(HouseDetailService.class);
        // The whole list goes up each time, not just the changed entry.
        service.updateCallRules(roomId, rules).enqueue(new BaseCallback<BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj result) {
                getView().showToast("设置成功");
            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String errorResult, String errorCode) {
                getView().showToast(errorResult);
                // Reload after the error toast; showCallRules then rebuilds every switch,
                // including the one the user just changed.
                loadCallRules(roomId);
            }
        });
    }
}
