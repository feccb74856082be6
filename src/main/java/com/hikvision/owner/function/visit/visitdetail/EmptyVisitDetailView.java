/*
 * Null-object version of the visit detail view: every callback does nothing and getContext returns
 * null, so the presenter can call view methods safely when it holds this view.
 */
package com.hikvision.owner.function.visit.visitdetail;

import android.content.Context;

import com.hikvision.owner.function.visit.bean.ChooseRoomBean;
import com.hikvision.owner.function.visit.bean.VisitResPBean;

import java.util.List;

public class EmptyVisitDetailView implements VisitDetailContract.View2 {

    @Override
    public void showProvinces(List<String> provinces) {

    }

    @Override
    public void onAddSuccess(VisitResPBean.RowsBean addVisitBean) {
    }

    @Override
    public void onAddError(String erroCode, String message) {

    }

    @Override
    public void onEditSuccess(VisitResPBean.RowsBean editVisitBean) {

    }

    @Override
    public void onEditError(String erroCode, String message) {

    }

    @Override
    public void showChooseRooms(List<ChooseRoomBean> chooseRoomBeans) {

    }

    @Override
    public void onRoomError(String erroCode, String message) {

    }

    @Override
    public Context getContext() {
        // No context exists here, so any caller that reads a context from this view receives null
        // and must cope with it.
        return null;
    }
}
