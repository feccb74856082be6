/*
 * Pairs the presenter and view interfaces for the person-detail screen. The view has one success
 * callback per presenter request and a single onRequestError shared by all of them.
 */
package com.hikvision.owner.function.house.peopledetail;

import com.hikvision.owner.function.house.peopledetail.bean.PeopleAddBean;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleDetailBean;
import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.house.peopledetail.bean.PeopleUpdateBean;
import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;

public class PeopleDetailContract {
    interface PeopleDetailPresenterContract extends MvpPresenter<PeopleDetailView> {
        void loadPeopleDetail(String personnalRoomId);

        void deletePeople(String personRoomId);

        void addPeople(PeopleAddBean bean);

        void updatePeople(PeopleUpdateBean bean);

        void requestOssCertificate();
    }

    interface PeopleDetailView extends MvpView {
        void showOssConfig(OssBean bean);

        void onDeleteSuccess();

        void showPeopleDetail(PeopleDetailBean bean);

        void onAddSuccess();

        void onUpdateSuccess();

        /**
         * Takes the message first and the code second.
         */
        void onRequestError(String errorMessage, String errorCode);
    }
}
