/*
 * Implements the view contract with methods that do nothing, so the presenter can call any
 * callback on it without effect, and getContext returns null.
 */
package com.hikvision.owner.function.userinfo.changeuserinfo;

import android.content.Context;

import com.hikvision.owner.function.main.bean.OssBean;
import com.hikvision.owner.function.userinfo.bean.GetPortraitRes;

public class NoOpChangeUserInfoView implements ChangeUserInfoContract.UserInfoView {
    /**
     * Any caller that needs a Context from this view gets null and must handle it.
     */
    @Override
    public Context getContext() {
        return null;
    }

    /**
     * This callback and every one below ignore their arguments, null ones included, and return at
     * once.
     */
    @Override
    public void showDetail(DetailResObj detailResObj) {
    }

    @Override
    public void onDetailError(String msg, String code) {

    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onSaveError(String msg, String code) {

    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onUploadSuccess() {

    }

    @Override
    public void onAvatarError(String msg, String code) {

    }

    @Override
    public void onOssLoaded(OssBean decryptedOssBean, String localPath) {

    }

    @Override
    public void onOssError(String msg, String code) {

    }

    @Override
    public void onLogoutError(String msg, String code) {

    }

    @Override
    public void showPortrait(GetPortraitRes getPortraitRes) {

    }

    @Override
    public void onRequestFailed(String msg, String code) {

    }
}
