/*
 * Declares the Retrofit endpoints for the elevator feature: one posts a call request, the other
 * fetches a room's floor numbers. Both return calls that the caller must enqueue or execute.
 */
package com.hikvision.owner.function.elevator.api;

import com.hikvision.owner.function.elevator.bean.CallElevatorReq;
import com.hikvision.owner.function.elevator.bean.FloorNumbersRes;
import com.hikvision.owner.function.main.bean.BaseMainResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ElevatorApi {

    /**
     * 呼叫个梯
     *
     * @param req 呼梯请求
     */
    @POST("estate/accesscontrol/accessPoints/actions/remoteCallElevator")
    Call<BaseMainResponse> remoteCallElevator(@Body CallElevatorReq req);

    /**
     * 查询个梯信息
     *
     * @param roomId 房屋id
     */
    @POST("estate/system/rooms/{roomId}/actions/queryPersonalFloorNumbers")
    Call<BaseMainResponse<FloorNumbersRes>> queryPersonalFloorNumbers(@Path("roomId") String roomId);

}
