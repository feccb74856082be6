/*
 * Declares both sides of the repair screen's presenter and view pair. The presenter methods start
 * requests for rooms, repair types and an upload certificate, and submit an order. The view
 * methods receive each result or failure. Both nested interfaces have no access modifier, so only
 * classes in this package can implement them.
 */
package com.hikvision.owner.function.repair;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.repair.bean.RepairOrderReqObj;
import com.hikvision.owner.function.repair.bean.TypeRes;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;

import java.util.List;

public class RepairContract {

  interface RepairView extends MvpView {

    void showRooms(List<ChooseRoomBean> mRoomBeans);

    void showOssCertificate(OssBean bean);

    void showSubmitSuccess();

    void showSubmitError();

    void setLoading(boolean loading);

    /**
     * 加载房间号失败
     */
    void showRoomError(String message, String code);

    /**
     * 获取oss证书失败
     */
    void loadOssCertificate();

    /**
     * The loading flag given to loadRepairTypes comes back here unchanged.
     */
    void showRepairTypes(List<TypeRes> bean, boolean loading);
  }

  interface RepairPresenter extends MvpPresenter<RepairView> {

    /**
     * 获取房间号
     */
    void requestOssCertificate();

    void submitRepair(RepairOrderReqObj reqObj);

    /**
     * 加载OSS证书
     */
    void loadOssCertificate();

    /**
     * 加载报修分类
     * @param loading 是否显示加载框
     */
    void loadRepairTypes(boolean loading);
  }
}
