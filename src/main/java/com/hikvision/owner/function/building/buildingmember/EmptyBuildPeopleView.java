/*
 * Implements the member-list view with every callback a no-op, so results delivered to it are
 * dropped; getContext returns null, so callers must not rely on it for resources or UI work.
 */
package com.hikvision.owner.function.building.buildingmember;

import android.content.Context;

import com.hikvision.owner.function.building.bean.QueryUserResObj;

public class EmptyBuildPeopleView implements BuildPeopleContract.BuildPeopleContractView {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onQueryPeopleSuccess(QueryUserResObj queryUserResObj) {

    }

    @Override
    public void onQueryPeopleFailed(String message, String code) {

    }

    @Override
    public void onDeletePeopleFailed(String message, String code) {

    }
}
