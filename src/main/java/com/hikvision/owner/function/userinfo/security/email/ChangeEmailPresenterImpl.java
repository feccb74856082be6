/*
 * Saves the user's profile through the user info service. It copies each argument into a save
 * request, adds the personnel id read from stored preferences, and sends the request
 * asynchronously. On success it hands the view the email it was given, since the reply body is not
 * read; on error it forwards the message and code.
 */
package com.hikvision.owner.function.userinfo.security.email;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.network.BaseCallback;
import com.hikvision.owner.MyApplication;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.userinfo.changeuserinfo.EditSaveReqObj;
import com.hikvision.owner.function.userinfo.changeuserinfo.UserInfoApi;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeEmailPresenterImpl extends BasePresenter<ChangeEmailContract.ChangeEmailView>
        implements ChangeEmailContract.ChangeEmailPresenter {

    @Override
    public void updateUserInfo(String name, String nickname, int gender, String phone, String email, String birthday, int isCertification) {
        // The service is built on the systemUrlAlt base URL rather than through getRetrofit.
        UserInfoApi api = ApiConfig.createRetrofit(ApiConfig.systemUrlAlt).create(UserInfoApi.class);
        EditSaveReqObj editSaveReqObj = new EditSaveReqObj();
        editSaveReqObj.setName(name);
        editSaveReqObj.setPhone(phone);
        // The personnel id comes from stored preferences, not from the caller, so callers never
        // choose whose profile is saved.
        editSaveReqObj.setPersonnelId(PrefsStore.getUserId(MyApplication.getInstance()));
        editSaveReqObj.setGender(gender);
        editSaveReqObj.setEmail(email);
        editSaveReqObj.setNickname(nickname);
        editSaveReqObj.setBirthday(birthday);
        editSaveReqObj.setIsCertification(isCertification);
        api.saveMyCenter(editSaveReqObj).enqueue(new BaseCallback<BaseResObj>() {


            @Override
            public void onRequestSuccess(Call<BaseResObj> call, Response<BaseResObj> response, BaseResObj resObj) {
                getView().showEmailUpdated(email);
            }

            @Override
            public void onRequestError(Call<BaseResObj> call, String errorCode, String errorMsg) {
                getView().showUpdateFailed(errorMsg, errorCode);
            }
        });
    }
}
