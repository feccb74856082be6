/*
 * Serves the visit list screen by issuing Retrofit calls and handing each asynchronous result to
 * whatever view getView returns when the callback runs. Loads request pages of 10 rows. A
 * successful delete calls the view's requestOssCertificate, which reloads page 1.
 */
package com.hikvision.owner.function.visit;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.LogUtil;
import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.visit.api.VisitApi;
import com.hikvision.owner.function.visit.bean.VisitResPBean;

import retrofit2.Call;
import retrofit2.Response;

public class VisitPresenter extends BasePresenter<VisitContract.View2> implements VisitContract.Presenter{
    /**
     * Supplies a new NoOpVisitView, whose methods do nothing, each time it is called.
     */
    @Override
    public VisitContract.View2 getViewOrCreate() {
        return requestOssCertificate();
    }

    public VisitContract.View2 requestOssCertificate(){
        return new NoOpVisitView();
    }

    @Override
    public void loadVisits(String communityId, int pageNo) {

        // Page size is fixed at 10 and the last argument is an empty string. The call is enqueued,
        // so these callbacks run later, on the main thread on Android.
        ApiConfig.getRetrofit().create(VisitApi.class).listReservations(communityId, pageNo,10, "").enqueue(new BaseCallback<BaseMainResponse<VisitResPBean>>() {

            // body.getData() may be null; showVisitList treats that the same as an empty page.
            @Override
            public void onRequestSuccess(Call<BaseMainResponse<VisitResPBean>> call, Response<BaseMainResponse<VisitResPBean>> response, BaseMainResponse<VisitResPBean> body) {
                ((VisitContract.View2) VisitPresenter.this.getView()).showVisitList(body.getData());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse<VisitResPBean>> call, String errorCode, String errorMessage) {
                ((VisitContract.View2) VisitPresenter.this.getView()).showLoadError(errorMessage,errorCode);

            }
        });

    }

    @Override
    public void deleteVisit(VisitResPBean.RowsBean visit) {
        // The row is identified on the server only by its reservation id; visit is captured so
        // both callbacks can log the visitor name.
        ApiConfig.getRetrofit().create(VisitApi.class).deleteReservation(visit.getVisitorReservationId()).enqueue(new BaseCallback<BaseMainResponse>() {

            // Success does not edit the list here; the view reloads it from page 1.
            @Override
            public void onRequestSuccess(Call<BaseMainResponse> call, Response<BaseMainResponse> response, BaseMainResponse body) {
                ((VisitContract.View2) VisitPresenter.this.getView()).requestOssCertificate();
                LogUtil.debug("delVisitBean onSuccess "+visit.getVisitorName());
            }

            @Override
            public void onRequestError(Call<BaseMainResponse> call, String errorCode, String errorMessage) {
                ((VisitContract.View2) VisitPresenter.this.getView()).onDeleteError(errorMessage,errorCode);
                LogUtil.debug("delVisitBean onError "+visit.getVisitorName());
            }
        });
    }

}
