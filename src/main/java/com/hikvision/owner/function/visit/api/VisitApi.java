/*
 * Declares the Retrofit calls for visitor reservations: create, update, update with QR generation,
 * release, delete and a paged list. Each returns an unstarted Call whose response is wrapped in
 * BaseMainResponse. Add and both updates return the saved row as VisitResPBean.RowsBean, the type
 * VisitAdapter displays. Paths are relative to the Retrofit base URL.
 */
package com.hikvision.owner.function.visit.api;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.visit.bean.VisitAddReqBean;
import com.hikvision.owner.function.visit.bean.VisitResPBean;
import com.hikvision.owner.function.visit.bean.VisitUpdateReqBean;
import com.hikvision.owner.function.visit.bean.VisitorReleaseBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VisitApi {

    @POST("estate/visitor/reservations")
    Call<BaseMainResponse<VisitResPBean.RowsBean>> addReservation(@Body VisitAddReqBean addReqBean);

    /**
     * Uses the same path as addReservation; the PUT method makes it an update.
     */
    @PUT("estate/visitor/reservations")
    Call<BaseMainResponse<VisitResPBean.RowsBean>> updateReservation(@Body VisitUpdateReqBean visitAddReqBean);

    @PUT("estate/vistor/vistorReservation/reRelease")
    Call<BaseMainResponse> releaseVisitor(@Body VisitorReleaseBean visitorReleaseBean);

    @DELETE("estate/visitor/reservations/{id}")
    Call<BaseMainResponse> deleteReservation(@Path("id") String id);//预约信息ID

    /**
     * Each parameter becomes a query string entry; Retrofit leaves a null offsetId out of the URL.
     */
    @GET("estate/visitor/reservations")
    Call<BaseMainResponse<VisitResPBean>> listReservations(
            @Query("destCommunityId") String destCommunityId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("offsetId") String offsetId);

    @POST("estate/visitor/reservations/actions/updateAndGenerateQRCode")
    Call<BaseMainResponse<VisitResPBean.RowsBean>> updateAndGenerateQrCode(@Body VisitUpdateReqBean visitUpdateReqBean);
}
