/*
 * Implements the people-list presenter by turning each request from the view into an asynchronous
 * Retrofit call against ApiConfig.systemUrlAlt and routing the outcome back to the attached view.
 * Both load methods first reject an empty community id with a toast, and they treat a successful
 * response without data like a failure. Deletion sends its request as given and reports success
 * without reading any payload. The view must still be attached when callbacks arrive, since every
 * callback reaches it through getView().
 */
package com.hikvision.owner.function.addpeople.list;

import android.text.TextUtils;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.widget.toast.ToastHelper;
import com.hikvision.owner.function.addpeople.add.PeopleService;
import com.hikvision.owner.function.addpeople.add.bean.PeopleDeleteReq;
import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.addpeople.list.bean.PeopleRegisterListBean;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PeopleListPresenter extends BasePresenter<PeopleListContract.PeopleListView> implements PeopleListContract.Presenter {

    /**
     * Only communityId is validated; roomId, pageNo and pageSize are passed through unchecked.
     */
    @Override
    public void loadPeople(String communityId, String roomId, String pageNo, String pageSize) {

        // 判空
        if (TextUtils.isEmpty(communityId)) {
            // Returns before any request is made, so in this case the view gets neither showPeople
            // nor showPeopleError.
            ToastHelper.showToast(getView().getContext(), "");
            return;
        }

        // 网络请求
        ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(PeopleListApi.class)
                .getPeopleInRooms(communityId, roomId, pageNo, pageSize)
                .enqueue(new BaseCallback<BaseMainResponse<PeopleRegisterListBean>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<PeopleRegisterListBean>> call, Response<BaseMainResponse<PeopleRegisterListBean>> response, BaseMainResponse<PeopleRegisterListBean> baseResponse) {
                        // A response that reached onRequestSuccess can still carry no data, and
                        // that case is routed to the error callback so the view hears back either
                        // way.
                        PeopleRegisterListBean res = baseResponse.getData();
                        if (res != null) {
                            getView().showPeople(res);
                        } else {
                            getView().showPeopleError("", "");
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<PeopleRegisterListBean>> call, String code, String msg) {
                        // BaseCallback supplies code before msg, while the view takes msg first,
                        // so the arguments are swapped here.
                        getView().showPeopleError(msg, code);
                    }
                });
    }

    @Override
    public void loadHouses(String communityId) {

        // 判空
        if (TextUtils.isEmpty(communityId)) {
            // As in loadPeople, an empty id ends the call with a toast and no view callback.
            ToastHelper.showToast(getView().getContext(), "");
            return;
        }

        // 网络请求
        ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(PeopleListApi.class)
                .getOwnerHouses(communityId)
                .enqueue(new BaseCallback<BaseMainResponse<List<MyHouseRes>>>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse<List<MyHouseRes>>> call, Response<BaseMainResponse<List<MyHouseRes>>> response, BaseMainResponse<List<MyHouseRes>> baseResponse) {
                        // An empty but non-null list still goes to showHouses; only null counts as
                        // an error.
                        List<MyHouseRes> res = baseResponse.getData();
                        if (res != null) {
                            getView().showHouses(res);
                        } else {
                            getView().showHouseError("", "");
                        }
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse<List<MyHouseRes>>> call, String code, String msg) {
                        getView().showHouseError(msg, code);
                    }
                });
    }

    /**
     * There is no check on req; whatever the caller built is sent to PeopleService.deletePeople.
     */
    @Override
    public void deletePeople(PeopleDeleteReq req) {
        // 网络请求
        ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(PeopleService.class)
                .deletePeople(req)
                .enqueue(new BaseCallback<BaseMainResponse>() {
                    @Override
                    public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse baseResponse) {
                        // The list is not reloaded here, so any refresh after a delete is up to
                        // the view.
                        getView().onDeleteSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseMainResponse> call, String code, String msg) {
                        // Uses the same message-first order as the other error callbacks.
                        getView().showDeleteError(msg, code);
                    }
                });
    }

}
