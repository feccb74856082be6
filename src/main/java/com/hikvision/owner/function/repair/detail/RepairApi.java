/*
 * Retrofit calls for one repair order, with the order id put into the URL path: one fetches the
 * order's detail, the other changes its status.
 */
package com.hikvision.owner.function.repair.detail;

import com.hikvision.owner.function.main.bean.BaseMainResponse;
import com.hikvision.owner.function.repair.detail.bean.RepairDetailInfo;
import com.hikvision.owner.function.repair.detail.bean.RevokeOrderReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface RepairApi {
    @GET("estate/property/repairs/{repairId}")
    Call<BaseMainResponse<RepairDetailInfo>> getRepairDetail(
            @Path("repairId") String id);

    /**
     * The RevokeOrderReq goes as the PATCH body; the presenter uses this call to revoke an order.
     */
    @PATCH("estate/property/repairs/{repairId}/actions/changeStatus")
    Call<BaseMainResponse> changeRepairStatus(
            @Path("repairId") String id, @Body RevokeOrderReq revokeOrderReq);

}
