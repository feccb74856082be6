/*
 * Sends the password change and logout requests and reports each outcome to the view obtained from
 * getView(). changePassword hashes all three strings with CommonUtils.sha256 before posting them
 * through ChangePwdApi. requestOssCertificate posts LogoutApi.logout. Each request is enqueued
 * with a BaseCallback whose onRequestSuccess or onRequestError forwards to the matching view
 * callback.
 */
package com.hikvision.owner.function.userinfo.changepwd;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.function.login.api.LogoutApi;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePwdPresenter extends BasePresenter<ChangePwdContract.View2> implements ChangePwdContract.Presenter {

    /**
     * Returns a new do-nothing EmptyChangePwdView on each call, not the attached activity.
     */
    @Override
    public ChangePwdContract.View2 getViewOrCreate() {
        return createViewImpl();
    }

    public ChangePwdContract.View2 createViewImpl() {
        return new EmptyChangePwdView();
    }

    @Override
    public void changePassword(String oldPwdStr, String newPwdStr, String newpwdStr2) {
        // A service proxy is created on every call from the shared Retrofit instance.
        ChangePwdApi api = ApiConfig.getRetrofit().create(ChangePwdApi.class);
        ModifyPasswordReqObj req = new ModifyPasswordReqObj();
        // Only hashes leave the device. The new and repeat hashes are identical because the
        // activity already required the two strings to be equal.
        req.setOldPassword(CommonUtils.sha256(oldPwdStr));
        req.setNewPassword(CommonUtils.sha256(newPwdStr));
        req.setRepeatNewPassword(CommonUtils.sha256(newpwdStr2));
        api.modifyPassword(req).enqueue(new BaseCallback<BaseResObj>() {
            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj resObj) {
                ((ChangePwdContract.View2) ChangePwdPresenter.this.getView()).onChangeSuccess();
            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String errorMsg, String errorCode) {
                ((ChangePwdContract.View2) ChangePwdPresenter.this.getView()).onChangeFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Calls the logout endpoint. Both outcomes reach onLogoutResult: success passes two nulls, and
     * error passes the error code and message.
     */
    @Override
    public void requestOssCertificate() {
        ApiConfig.getRetrofit()
                .create(LogoutApi.class)
                .logout()
                .enqueue(new BaseCallback<BaseResObj>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj resObj) {
                        ((ChangePwdContract.View2) ChangePwdPresenter.this.getView()).onLogoutResult(null, null);
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String errorMsg, String errorCode) {
                        ((ChangePwdContract.View2) ChangePwdPresenter.this.getView()).onLogoutResult(errorCode, errorMsg);
                    }
                });
    }
}
