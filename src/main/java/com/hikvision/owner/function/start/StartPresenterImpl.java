/*
 * Sends the stored refresh token to the login API through Retrofit asynchronously and reports the
 * result to the attached view. The response body is read as raw text and parsed with fastjson into
 * RefreshLoginResObj. Code 0 counts as success; any other code is passed on with the server's
 * message. A missing body, a null parse result and transport failures all report code -1.
 */
package com.hikvision.owner.function.start;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.owner.function.login.api.LoginApi;
import com.hikvision.owner.function.mvp.BasePresenter;
import com.hikvision.owner.function.start.bean.RefreshLoginReqObj;
import com.hikvision.owner.function.start.bean.RefreshLoginResObj;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StartPresenterImpl extends BasePresenter<StartContract.StartView> implements StartContract.IStartPresenter
{
    @Override
    public void refreshToken(int personnelType, String refreshToken) {
        // A new API proxy is created from the shared Retrofit instance on each call.
        LoginApi loginApi = ApiConfig.getRetrofit().create(LoginApi.class);
        RefreshLoginReqObj param = new RefreshLoginReqObj();
        param.setPersonnelType(personnelType);
        param.setRefreshToken(refreshToken);

        loginApi.refreshToken(param).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody result = response.body();
                // Retrofit gives a null body for non-2xx responses, so an HTTP 401 arrives as -1
                // here and not as 401.
                if(result == null) {
                    getView().onRefreshError(-1, "刷新失败");
                    return;
                }

                try {
                    // string() consumes the body stream, so it can be read only once.
                    String jsonRes = result.string();
                    RefreshLoginResObj resObj = JSON.parseObject(jsonRes, RefreshLoginResObj.class);
                    if(resObj != null && resObj.getCode() == 0) {
                        getView().onRefreshSuccess(resObj);
                    } else if(resObj == null) {
                        getView().onRefreshError(-1, "刷新失败");
                    } else {
                        getView().onRefreshError(resObj.getCode(), resObj.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A DNS lookup failure gets a fixed message saying the platform address could not
                // be resolved, possibly because of the network; other failures pass on the
                // exception's own message, which may be null.
                if(t instanceof UnknownHostException) {
                    Log.i("刷新失败", "平台地址解析错误，可能由网络问题引起");
                    getView().onRefreshError(-1, "平台地址解析错误，可能由网络问题引起");
                } else {
                    Log.i("刷新失败", String.valueOf(t.getMessage()));
                    getView().onRefreshError(-1, t.getMessage());
                }

            }
        });
    }
}
