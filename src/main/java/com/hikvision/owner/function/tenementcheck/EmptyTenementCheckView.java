/*
 * Implements TenementCheckContract.View2 with methods that do nothing: it ignores list results and
 * errors and returns a null Context. TenementCheckPresenter returns it from getViewOrCreate.
 */
package com.hikvision.owner.function.tenementcheck;

import android.content.Context;

import com.hikvision.owner.function.tenementcheck.bean.TenementCheckRes;

public class EmptyTenementCheckView implements TenementCheckContract.View2 {
    @Override
    public void showTenementChecks(TenementCheckRes bean) {

    }

    @Override
    public void showError(String code, String error) {

    }


    @Override
    public Context getContext() {
        return null;
    }
}
