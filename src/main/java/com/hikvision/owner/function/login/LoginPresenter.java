/*
 * Builds a login request from the entered name, password and picture code, posts it through
 * LoginApi and reports the outcome to the attached view. The reply arrives in a Retrofit callback
 * as a raw body, is read into a string and parsed with fastjson into LoginResObj. A code of 0
 * calls loginSuccess. Every other path calls loginFailed with a code string and a message: an
 * empty body, an unparsable reply, a read exception or a network failure.
 */
package com.hikvision.owner.function.login;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.commonlib.util.CommonUtils;
import com.hikvision.owner.function.login.api.LoginApi;
import com.hikvision.owner.function.login.bean.LoginReqObj;
import com.hikvision.owner.function.login.bean.LoginResObj;
import com.hikvision.owner.function.mvp.BasePresenter;

import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.Presenter {

    @Override
    public void login(String userName, String psw, String code, Integer isForceLogin) {
        LoginApi loginApi = ApiConfig.getRetrofit().create(LoginApi.class);
        LoginReqObj loginReqObj = new LoginReqObj();
        loginReqObj.setUsername(userName);
        // The password goes through CommonUtils.sha256 before it is set on the request, and the
        // user name also fills the phone number field.
        loginReqObj.setPassword(CommonUtils.sha256(psw));
        loginReqObj.setIsForceLogin(isForceLogin);
        // The remaining fields are fixed constants on every call, with empty message and verify
        // codes.
        loginReqObj.setPersonnelType(1);
        loginReqObj.setClientId(0);
        loginReqObj.setPhoneNumber(userName);
        loginReqObj.setLoginType(0);
        loginReqObj.setMessageCode("");
        loginReqObj.setVerifyCode("");
        loginReqObj.setPicValidCode(code);
        loginReqObj.setClientType(0);
        loginReqObj.setLoginConfirmed("1");
        Call<ResponseBody> call = loginApi.login(loginReqObj);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody objObjBO = response.body();

                // Retrofit returns a null body for non-2xx replies, so HTTP errors end here with
                // an empty code.
                if (objObjBO == null) {
                    getView().loginFailed("", "登录失败");
                    return;
                }
                try {
                    // string() reads the whole stream once; a read or parse exception falls to the
                    // catch, which reports code "500".
                    String responseStr = objObjBO.string();
                    Log.i("登录返回str:", responseStr);
                    LoginResObj loginResObj = JSON.parseObject(responseStr, LoginResObj.class);
                    if (loginResObj == null) {
                        getView().loginFailed("", "登录失败");
                    } else if (loginResObj.getCode() != 0) {
                        getView().loginFailed(String.valueOf(loginResObj.getCode()), loginResObj.getMessage());
                    } else {
                        getView().loginSuccess(loginResObj);
                    }
                } catch (Exception e) {
                    getView().loginFailed("500", "登录异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof UnknownHostException) {
                    Log.i("登录失败", "平台地址解析错误，可能由网络问题引起");
                    getView().loginFailed("-1", "平台地址解析错误，可能由网络问题引起");
                }else {
                    // String.valueOf turns a null message into the text "null" for the log line,
                    // while the view receives the raw, possibly null, message.
                    Log.i("登录失败", String.valueOf(t.getMessage()));
                    getView().loginFailed("-1", t.getMessage());
                }

            }
        });
    }
}
