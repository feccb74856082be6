/*
 * Declares the member-list screen's presenter and view. The presenter queries a room's people and
 * deletes one by id. The view receives the query result, a delete success with no payload, or a
 * failure as message then code.
 */
package com.hikvision.owner.function.building.buildingmember;

import com.hikvision.owner.function.building.bean.QueryUserResObj;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class BuildPeopleContract {
    interface BuildPeopleContractPresenter extends MvpPresenter<BuildPeopleContractView>{
        void queryPeople(String param);
        void deletePerson(String id);
    }

    interface BuildPeopleContractView extends MvpView{
        void onDeleteSuccess();
        void onQueryPeopleSuccess(QueryUserResObj queryUserResObj);
        void onQueryPeopleFailed(String message,String code);
        void onDeletePeopleFailed(String message,String code);
    }
}
