/*
 * Implements each ResetPwdView callback it declares as an empty method, and getContext returns
 * null. A subclass can then override only the callbacks it needs.
 */
package com.hikvision.owner.function.login.resetpwd;

import android.content.Context;

import com.hikvision.owner.function.login.bean.ForgetVerifyRes;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;

public class ResetPwdViewAdapter implements ResetPwdContract.ResetPwdView {
    @Override
    public void onVerifyCodeSuccess(GetVerifyResObj baseObj) {

    }

    @Override
    public void onVerifyCodeError(String code, String message) {

    }

    @Override
    public void onResetPwdSuccess() {

    }

    @Override
    public void onResetPwdError(String code, String message) {

    }

    @Override
    public void onForgetVerifySuccess(ForgetVerifyRes baseObj) {

    }

    @Override
    public void onForgetVerifyError(String code, String message) {

    }

    @Override
    public Context getContext() {
        // Returns null here, so a caller that needs a Context must use a subclass that overrides
        // this.
        return null;
    }

    @Override
    public void onCheckSuccess() {

    }

    @Override
    public void onCheckError(String code, String message) {

    }
}
