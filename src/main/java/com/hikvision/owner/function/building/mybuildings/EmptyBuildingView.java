package com.hikvision.owner.function.building.mybuildings;

import android.content.Context;

import com.hikvision.owner.function.building.bean.QueryRoomResObj;

/**
 * Implements BuildingView with empty callbacks and a null context, giving the presenter a
 * placeholder view that discards every result.
 */
public class EmptyBuildingView implements BuildingContract.BuildingView {
    @Override
    public Context getContext() {
        // No context is available here, so callers must handle null.
        return null;
    }

    @Override
    public void onQuerySuccess(QueryRoomResObj obj) {

    }

    @Override
    public void onQueryFailed(String errorCode, String errorMsg) {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onDeleteFailed(String errorCode, String errorMsg) {

    }
}
