/*
 * Adds a typed data payload; isSuccess checks only the code, so data can still be null when it
 * returns true.
 */
package com.hikvision.commonlib.base;

/**
 * 带 data 的接口返回
 */
public class BaseResponse<T> extends BaseResObj {
    private T data;

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
