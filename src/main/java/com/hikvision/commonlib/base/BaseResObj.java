/*
 * Common response fields: an integer code and a message, public and with plain accessors;
 * BaseCallback turns any nonzero code into an error carrying this message.
 */
package com.hikvision.commonlib.base;

/**
 * 接口返回的公共字段，code 为 0 表示成功
 */
public class BaseResObj implements RetrofitBean {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
