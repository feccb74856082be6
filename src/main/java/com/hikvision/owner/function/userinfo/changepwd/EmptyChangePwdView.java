/*
 * Supplies a View2 whose callbacks do nothing and whose getContext returns null, used by the
 * presenter's getViewOrCreate as a placeholder view.
 */
package com.hikvision.owner.function.userinfo.changepwd;

import android.content.Context;

public class EmptyChangePwdView implements ChangePwdContract.View2 {
    @Override
    public void onChangeSuccess() {

    }

    @Override
    public void onChangeFailed(String code, String msg) {

    }

    @Override
    public void onLogoutResult(String msg, String code) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
