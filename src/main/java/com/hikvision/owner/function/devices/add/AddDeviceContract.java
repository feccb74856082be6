/*
 * Contract between the add-device screen and its presenter: the presenter exposes two requests,
 * loading the house list and adding a device, and reports each outcome back through a matching
 * success or failure callback on View2.
 */
package com.hikvision.owner.function.devices.add;

import com.hikvision.owner.function.devices.add.bean.AddDeviceReq;
import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

public class AddDeviceContract {
    /**
     * The failure callbacks carry an error code first and then a message, which the activity shows
     * to the user.
     */
    interface View2 extends MvpView {
        /**
         * 获取住户绑定的房屋列表成功回调
         */
        void onGetHouseListSuccess(List<MyHouseRes> houseList);

        /**
         * 获取住户绑定的房屋列表失败回调
         */
        void onGetHouseListFail(String errorCode, String msg);

        /**
         * 设备添加成功回调
         */
        void onAddDeviceSuccess();

        /**
         * 设备添加失败回调
         */
        void onAddDeviceFail(String errorCode, String msg);
    }

    interface Presenter extends MvpPresenter<AddDeviceContract.View2> {
        /**
         * 获取当前住户绑定的房屋列表
         */
        void loadHouseList(String communityId);

        /**
         * 添加设备
         */
        void addDevice(AddDeviceReq request);
    }
}
