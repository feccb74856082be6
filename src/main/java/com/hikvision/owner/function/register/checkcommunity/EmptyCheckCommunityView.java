/*
 * A do-nothing community view: getContext returns null, and both result callbacks ignore their
 * arguments.
 */
package com.hikvision.owner.function.register.checkcommunity;

import android.content.Context;

import com.hikvision.owner.function.login.bean.CommunityResObj;

public class EmptyCheckCommunityView implements CheckCommunityContract.CheckCommunityView {
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showCommunities(CommunityResObj obj) {

    }

    @Override
    public void showError(String errorCode, String errorMsg) {

    }
}
