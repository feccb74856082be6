/*
 * Defines the contract for the screen that adds, views, edits and deletes a person linked to a
 * room. The presenter interface starts one server request per method. The view interface has a
 * success and a failure callback for each request. A caller issues a request through the presenter
 * and later receives exactly one callback from the matching pair.
 */
package com.hikvision.owner.function.addpeople.add;

import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.addpeople.add.bean.PeopleAddReq;
import com.hikvision.owner.function.addpeople.add.bean.PeopleDetailRes;
import com.hikvision.owner.function.addpeople.add.bean.PeopleUpdateReq;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

public class PeopleAddContract {

  interface RegisterView extends MvpView {

    // 查看人员详情成功
    void showPeopleDetail(PeopleDetailRes data);

    // 查看人员详情失败
    void onPeopleDetailError(String msg, String code);

    /**
     * Receives the room list that listHouses fetched; the presenter calls it only when the server
     * returned non-null data.
     */
    void showHouses(List<MyHouseRes> data);

    /**
     * Takes the message first and the code second, which is the reverse of the order the network
     * callback supplies them.
     */
    void showHousesError(String msg, String code);

    // 添加成功
    void onAddSuccess();

    // 添加失败
    void onAddError(String msg, String code);

    // 修改成功
    void onUpdateSuccess();

    // 修改失败
    void onUpdateError(String msg, String code);

    // 删除成功
    void onDeleteSuccess();

    // 删除失败
    void onDeleteError(String msg, String code);

    // OSS 参数获取成功
    void showFaceOss(OssBean ossBean);

    // OSS 参数获取失败
    void onFaceOssError(String msg, String code);
  }

  interface Presenter extends MvpPresenter<RegisterView> {

    // 获取人员详情
    void getPeopleDetail(String id);

    // 获取房间列表
    void listHouses(String communityId);

    // 添加人员信息
    void addPeople(PeopleAddReq req);

    // 修改人员
    void updatePeople(PeopleUpdateReq req);

    // 删除人员
    void deletePeople(String id);

    // 请求 OSS 参数
    void requestOssCertificate();

  }
}
