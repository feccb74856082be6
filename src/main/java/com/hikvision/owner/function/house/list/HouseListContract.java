/*
 * Pairs the house list presenter and view interfaces: the view asks the presenter to load or
 * delete houses, and the presenter answers each load with showHouses or showLoadError and each
 * delete with onDeleteSuccess or showDeleteError.
 */
package com.hikvision.owner.function.house.list;

import com.hikvision.owner.function.main.bean.HouseRes;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

public class HouseListContract {
    /**
     * Package-private, so implementations must live in this package.
     */
    interface HouseListPresenter extends MvpPresenter<HouseListView> {
        /**
         * 销房操作
         *
         * @param id0 房屋id
         * @param id1 订单id
         */
        void deleteHouse(String id0, String id1);

        /**
         * 请求房屋列表
         */
        void requestOssCertificate();

    }

    interface HouseListView extends MvpView {
        /**
         * 初始化房屋adapter
         */
        void showHouses(List<HouseRes.HomeBean> houseList);
        /**
         * 加载房屋列表失败时调用，用于取消刷新
         */
        void showLoadError(String errorCode,String errorMsg);
        /**
         * 销房成功
         */
        void onDeleteSuccess();
        /**
         * 销房失败时调用，显示错误信息
         */
        void showDeleteError(String errorCode, String errorMsg);
    }
}
