/*
 * No-op View2 that the presenter's createView returns. Every callback ignores its arguments.
 */
package com.hikvision.owner.function.userinfo.changephone;

import android.content.Context;

import com.hikvision.owner.function.login.bean.GetVerifyResObj;

public class EmptyChangePhoneView implements ChangePhoneContract.View2 {
    @Override
    public void onGetVerifyCodeSuccess(GetVerifyResObj data) {

    }

    @Override
    public void onGetVerifyCodeFailed(String msg, String code) {

    }

    @Override
    public void onVerifyCodeChecked() {

    }

    @Override
    public void onVerifyFailed(String msg, String code) {

    }

    @Override
    public void onModifyPhoneSuccess() {

    }

    @Override
    public void onModifyPhoneFailed(String msg, String code) {

    }

    @Override
    public void onLogoutResult(String msg, String code) {

    }

    /**
     * Returns null, so code holding this view cannot get a Context from it.
     */
    @Override
    public Context getContext() {
        return null;
    }
}
