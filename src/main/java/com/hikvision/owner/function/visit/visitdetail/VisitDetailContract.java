/*
 * Groups the presenter and view interfaces for the visit detail screen. The presenter starts
 * province loading, visit add or update requests and the room query. The view receives each
 * result, or the matching error, through its callbacks.
 */
package com.hikvision.owner.function.visit.visitdetail;

import com.hikvision.owner.function.mvp.MvpPresenter;
import com.hikvision.owner.function.mvp.MvpView;
import com.hikvision.owner.function.visit.bean.ChooseRoomBean;
import com.hikvision.owner.function.visit.bean.VisitAddReqBean;
import com.hikvision.owner.function.visit.bean.VisitResPBean;
import com.hikvision.owner.function.visit.bean.VisitUpdateReqBean;

import java.util.List;

public class VisitDetailContract {
    public interface Presenter extends MvpPresenter<View2> {
        void loadProvinces();
        void addVisit(VisitAddReqBean addVisitBean);
        void updateVisit(VisitUpdateReqBean editVisitBean);
        /**
         * In VisitDetailPresenter this queries the current community's personal rooms and answers
         * through showChooseRooms or onRoomError.
         */
        public void requestOssCertificate();

    }

    /**
     * Add, edit and the room query each get a success and an error callback here. Provinces only
     * get showProvinces, because that list is built locally.
     */
    public interface View2 extends MvpView {
        void showProvinces(List<String> provinces);
        void onAddSuccess(VisitResPBean.RowsBean addVisitBean);
        void onAddError(String erroCode, String message);
        void showChooseRooms(List<ChooseRoomBean> chooseRoomBeans);

        void onEditSuccess(VisitResPBean.RowsBean editVisitBean);
        void onEditError(String erroCode, String message);
        void onRoomError(String erroCode, String message);
    }
}
