/*
 * Defines the two sides of the elevator call screen. The presenter starts the floor query and the
 * call request. The view receives each outcome through a success or an error callback for that
 * request.
 */
package com.hikvision.owner.function.elevator.callelevator;

import com.hikvision.owner.function.elevator.bean.CallElevatorReq;
import com.hikvision.owner.function.elevator.bean.FloorNumbersRes;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class CallElevatorContract {

    /**
     * CallElevatorView 更新UI调用方法
     */
    interface CallElevatorPresenter extends MvpPresenter<CallElevatorView> {
        void queryFloorNumbers(String roomId);

        void callElevator(CallElevatorReq elevatorReq);
    }

    /**
     * CallElevatorPresenter 与 CallElevatorView 驱动方法
     */
    interface CallElevatorView extends MvpView {
        void showFloorNumbers(FloorNumbersRes result);//显示查询楼层信息返回结果

        void onFloorNumbersError(String errorCode, String errorMessage);//查询楼层信息返回错误信息

        void onCallSuccess();//呼梯请求成功

        void onCallError(String errorCode, String errorMessage);//呼梯请求出错
    }

}
