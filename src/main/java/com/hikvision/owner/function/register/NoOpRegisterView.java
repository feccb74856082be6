/*
 * Implements every View2 callback as an empty method, so results delivered to it are dropped, and
 * returns null from getContext. RegisterPresenter builds one in getViewOrCreate.
 */
package com.hikvision.owner.function.register;

import android.content.Context;

import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.login.bean.RegisterResObj;

public class NoOpRegisterView implements RegisterContract.View2 {

    @Override
    public void onVerifyCodeSuccess(GetVerifyResObj getVerifyCodeResponse) {

    }

    @Override
    public void onRegisterSuccess(RegisterResObj registerResponse) {

    }

    @Override
    public void onRequestError(String code, String errorMsg) {

    }

    @Override
    public void onRequestFailed(String errorCode, String errorMessage) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
