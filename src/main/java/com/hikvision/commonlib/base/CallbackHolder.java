/*
 * Base for request classes that hold one ResultCallback; onError takes the code first and the
 * message second.
 */
package com.hikvision.commonlib.base;

/**
 * 持有一个结果回调的请求类的基类
 */
public abstract class CallbackHolder {
    protected ResultCallback callback;

    public interface ResultCallback {
        void onSuccess(Object data);

        void onError(String code, String error);
    }
}
