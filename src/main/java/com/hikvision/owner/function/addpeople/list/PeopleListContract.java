/*
 * Defines the MVP contract for the people list. The presenter loads houses, loads one page of
 * people for a house, and deletes a person, and it answers each request through a matching success
 * or error method on the view. Every error method takes the message first and the code second.
 */
package com.hikvision.owner.function.addpeople.list;

import com.hikvision.owner.function.addpeople.add.bean.PeopleDeleteReq;
import com.hikvision.owner.function.devices.add.bean.MyHouseRes;
import com.hikvision.owner.function.addpeople.list.bean.PeopleRegisterListBean;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

import java.util.List;

/**
 * Both nested interfaces are package-private, so only classes in this package can implement or
 * call them.
 */
public class PeopleListContract {

    // mvp-view 需要实现的接口
    interface PeopleListView extends MvpView {

        // 加载房产列表成功
        void showHouses(List<MyHouseRes> res);

        // 加载房产列表失败
        void showHouseError(String msg, String code);

        // 显示人员列表
        void showPeople(PeopleRegisterListBean res);

        // 加载人员列表失败
        void showPeopleError(String msg, String code);

        // 删除登记人员成功
        void onDeleteSuccess();

        // 删除登记人员失败
        void showDeleteError(String msg, String code);

    }

    // mvp-presenter需要实现的接口
    interface Presenter extends MvpPresenter<PeopleListView> {

        // 加载房产列表
        void loadHouses(String communityId);

        // 加载登记人员列表
        void loadPeople(String communityId, String ownerRoomId, String pageNo, String pageSize);

        // 删除登记人员
        void deletePeople(PeopleDeleteReq req);

    }

}
