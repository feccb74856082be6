/*
 * Mutable pair of an appKey and a token, each with a plain getter and setter and no checks, so
 * null values are stored as given.
 */
package com.hikvision.owner.function.community.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 萤石账号：appKey 与 token
 */
public class EZInfoEnty implements RetrofitBean {
    private String appKey;
    private String token;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
