/*
 * Drives the visit detail screen. Each request method builds a Retrofit service from ApiConfig and
 * enqueues an asynchronous call. BaseCallback's success or error callback then forwards either the
 * response's data or the error to the view. Province abbreviations come from a fixed string, split
 * lazily and cached in a field, with no network call. getViewOrCreate always returns a new
 * EmptyVisitDetailView, whose callbacks do nothing.
 */
package com.hikvision.owner.function.visit.visitdetail;

import android.text.TextUtils;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.owner.function.community.bean.CommunityId;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.visit.api.PersonalRoomApi;
import com.hikvision.owner.function.visit.api.VisitApi;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;
import com.hikvision.owner.function.visit.bean.VisitAddReqBean;
import com.hikvision.owner.function.visit.bean.VisitResPBean;
import com.hikvision.owner.function.visit.bean.VisitUpdateReqBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VisitDetailPresenter extends BasePresenter<VisitDetailContract.View2> implements VisitDetailContract.Presenter {
    /**
     * Cached province abbreviations. This is null until the first getProvinces call builds the
     * list, and it is reused after that.
     */
    private List<String> provinces;

    @Override
    public VisitDetailContract.View2 getViewOrCreate() {
        // Builds a new no-op view on every call; nothing is reused between calls.
        return newEmptyView();
    }

    public VisitDetailContract.View2 newEmptyView() {
        return new EmptyVisitDetailView();
    }

    @Override
    public void requestOssCertificate() {
        // The community id is read from preferences through the view's context. If none is stored,
        // no request is sent and the view gets no callback at all.
        String community = PrefsStore.getCommunityId(getView().getContext());
        if (TextUtils.isEmpty(community)) {
            return;
        }
        CommunityId mVisitResBeanReq = new CommunityId();
        mVisitResBeanReq.setCommunityId(community);
        PersonalRoomApi service = ApiConfig.getRetrofit().create(PersonalRoomApi.class);
        // The response arrives asynchronously, and the list inside the BaseMainResponse wrapper
        // goes straight to showChooseRooms.
        service.queryPersonalRooms(mVisitResBeanReq).enqueue(new BaseCallback<BaseMainResponse<List<ChooseRoomBean>>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<List<ChooseRoomBean>>> call, Response<BaseMainResponse<List<ChooseRoomBean>>> response, BaseMainResponse<List<ChooseRoomBean>> data) {
                ((VisitDetailContract.View2) getView()).showChooseRooms(data.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<List<ChooseRoomBean>>> call, String erroCode, String message) {
                ((VisitDetailContract.View2) getView()).onRoomError(message, erroCode);
            }
        });
    }

    @Override
    public void addVisit(VisitAddReqBean addVisitBean) {
        // A new VisitApi service is created from the shared Retrofit instance on each call.
        VisitApi visiApi = ApiConfig.getRetrofit().create(VisitApi.class);
        Call<BaseMainResponse<VisitResPBean.RowsBean>> call = visiApi.addReservation(addVisitBean);
        call.enqueue(new BaseCallback<BaseMainResponse<VisitResPBean.RowsBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<VisitResPBean.RowsBean>> call, Response<BaseMainResponse<VisitResPBean.RowsBean>> response, BaseMainResponse<VisitResPBean.RowsBean> data) {
                ((VisitDetailContract.View2) getView()).onAddSuccess(data.getData());
                LogUtil.debug("addVisitBean onSuccess  :" + data.getData().getVisitorName() + "  "+ data.getData().getPhone());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<VisitResPBean.RowsBean>> call, String erroCode, String message) {
                ((VisitDetailContract.View2) getView()).onAddError(message, erroCode);
            }
        });
    }

    @Override
    public void updateVisit(VisitUpdateReqBean editVisitBean) {
        VisitApi visiApi = ApiConfig.getRetrofit().create(VisitApi.class);
        // Same flow as addVisit, but the request goes to updateAndGenerateQrCode and the results
        // land in onEditSuccess or onEditError.
        Call<BaseMainResponse<VisitResPBean.RowsBean>> call = visiApi.updateAndGenerateQrCode(editVisitBean);
        call.enqueue(new BaseCallback<BaseMainResponse<VisitResPBean.RowsBean>>() {
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<VisitResPBean.RowsBean>> call, Response<BaseMainResponse<VisitResPBean.RowsBean>> response, BaseMainResponse<VisitResPBean.RowsBean> data) {
                ((VisitDetailContract.View2) getView()).onEditSuccess(data.getData());
                LogUtil.debug("editVisitBean onSuccess  :" + data.getData().getVisitorName() + "  "+ data.getData().getPhone());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<VisitResPBean.RowsBean>> call, String erroCode, String message) {
                ((VisitDetailContract.View2) getView()).onEditError(message, erroCode);
            }
        });
    }


    @Override
    public void loadProvinces() {
        ((VisitDetailContract.View2) getView()).showProvinces(getProvinces());

    }

    private List<String> getProvinces() {
        // The list is built only once; later calls return the same list instance.
        if (provinces == null) {
            provinces = new ArrayList<>();
            String[] pro = "浙,沪,京,粤,鲁,晋,冀,豫,川,渝,辽,吉,黑,皖,鄂,湘,津,赣,蒙,苏,琼,贵,桂,云,藏,陕,甘,青,闽,新,宁".split(",");
            // Arrays.asList returns a fixed-size list backed by the array, so adding or removing
            // entries throws. The split yields 31 single-character entries, in the order of the
            // string.
            provinces = Arrays.asList(pro);
        }
        return provinces;
    }
}
