/*
 * Implements the add-building view with every method a no-op, so presenter callbacks delivered to
 * it change nothing; getContext returns null, so anything calling it must handle a missing
 * context.
 */
package com.hikvision.owner.function.building.addbuilding;

import android.content.Context;

import com.hikvision.owner.function.login.bean.GetVerifyResObj;

public class EmptyAddBuildingView implements AddBuildingContract.AddBuildingView {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onVerifyFailed(String message, String code) {

    }

    @Override
    public void onGetVerifySuccess(GetVerifyResObj verifyCode) {

    }

    @Override
    public void onRenewSuccess() {

    }

    @Override
    public void onAddSuccess() {

    }

    @Override
    public void onAddFailed(String message, String code) {

    }

    @Override
    public void showErrorDialog(String message, String code) {

    }
}
