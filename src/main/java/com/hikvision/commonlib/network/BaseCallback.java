/*
 * Turns Retrofit's two callbacks into one success path and one error path; the error callback
 * takes the message before the code, the reverse of CallbackHolder.ResultCallback.
 */
package com.hikvision.commonlib.network;

import com.hikvision.commonlib.base.BaseResObj;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调：HTTP 2xx、有返回体且 code 为 0 时成功，否则把 (message, code) 交给 onRequestError；
 * 请求失败时 code 为 "-1"。
 */
public abstract class BaseCallback<T> implements Callback<T> {

    public abstract void onRequestSuccess(Call<T> call, Response<T> response, T body);

    public abstract void onRequestError(Call<T> call, String message, String code);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onRequestError(call, response.message(), String.valueOf(response.code()));
        } else if (body instanceof BaseResObj && ((BaseResObj) body).getCode() != 0) {
            BaseResObj res = (BaseResObj) body;
            onRequestError(call, res.getMessage(), String.valueOf(res.getCode()));
        } else {
            onRequestSuccess(call, response, body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // t.getMessage() may be null, so the error message can be null here.
        onRequestError(call, t.getMessage(), "-1");
    }
}
