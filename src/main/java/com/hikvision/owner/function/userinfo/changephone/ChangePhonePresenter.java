/*
 * Sends the phone-change requests over Retrofit and routes each outcome to the view. Every method
 * creates its service from ApiConfig.getRetrofit() and enqueues the call asynchronously. In
 * BaseCallback's success or error hook it casts getView() to View2 and calls the matching method.
 * The view decides the next step, so a successful verifyCode leads the activity to call
 * modifyPhone. No state is kept between calls.
 */
package com.hikvision.owner.function.userinfo.changephone;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.function.login.api.GetVerifyCodeApi;
import com.hikvision.owner.function.login.api.LogoutApi;
import com.hikvision.owner.function.login.bean.GetVerifyResObj;
import com.hikvision.owner.function.mvp.BasePresenter;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneContract.View2> implements ChangePhoneContract.Presenter {

    @Override
    public ChangePhoneContract.View2 getViewOrCreate() {
        return createView();
    }

    public ChangePhoneContract.View2 createView() {
        return new EmptyChangePhoneView();
    }

    @Override
    public void getVerifyCode(String phone) {
        // The second argument is the fixed value "004" on every request from this screen.
        ApiConfig.getRetrofit()
                .create(GetVerifyCodeApi.class)
                .getVerifyCode(phone, "004")
                .enqueue(new BaseCallback<GetVerifyResObj>() {
                    // Passes response.body() to the view rather than the obj parameter.
                    @Override
                    public void onRequestSuccess(Call<GetVerifyResObj> call, Response<GetVerifyResObj> response, GetVerifyResObj obj) {
                        ((ChangePhoneContract.View2) getView()).onGetVerifyCodeSuccess(response.body());
                    }

                    // BaseCallback supplies code before msg, and the view methods take msg first,
                    // so the order is swapped here.
                    @Override
                    public void onRequestError(Call<GetVerifyResObj> call, String code, String msg) {
                        ((ChangePhoneContract.View2) getView()).onGetVerifyCodeFailed(msg, code);
                    }
                });
    }

    @Override
    public void verifyCode(String code, String phone) {
        ApiConfig.getRetrofit()
                .create(VerifyCodeService.class)
                .checkVerifyCode(code, phone)
                .enqueue(new BaseCallback<BaseResObj>() {
                    // Success carries no data to the view, only the fact that the server accepted
                    // the code.
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj obj) {
                        ((ChangePhoneContract.View2) getView()).onVerifyCodeChecked();
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String code, String msg) {
                        ((ChangePhoneContract.View2) getView()).onVerifyFailed(msg, code);
                    }
                });
    }

    @Override
    public void modifyPhone(ModifyPhoneReqObj reqObj) {
        ApiConfig.getRetrofit()
                .create(ModifyPhoneService.class)
                .modifyPhone(reqObj)
                .enqueue(new BaseCallback<BaseResObj>() {
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj obj) {
                        ((ChangePhoneContract.View2) getView()).onModifyPhoneSuccess();
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String code, String msg) {
                        ((ChangePhoneContract.View2) getView()).onModifyPhoneFailed(msg, code);
                    }
                });
    }

    @Override
    public void requestOssCertificate() {
        // Calls the logout endpoint and reports either outcome through onLogoutResult.
        ApiConfig.getRetrofit()
                .create(LogoutApi.class)
                .logout()
                .enqueue(new BaseCallback<BaseResObj>() {
                    // On success both message and code are passed as null.
                    @Override
                    public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj obj) {
                        ((ChangePhoneContract.View2) getView()).onLogoutResult(null,null);
                    }

                    @Override
                    public void onRequestError(Call<BaseResObj> call, String code, String msg) {
                        ((ChangePhoneContract.View2) getView()).onLogoutResult(msg,code);
                    }
                });
    }
}
