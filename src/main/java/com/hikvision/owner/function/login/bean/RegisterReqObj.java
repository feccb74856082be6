/*
 * Registration request body with setters only: phone, verify code and password, plus
 * confirmedProtocol, which is a string rather than a boolean flag.
 */
package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 注册请求
 */
public class RegisterReqObj implements RetrofitBean {
    private String phone;
    private String verifyCode;
    private String password;
    private String confirmedProtocol;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmedProtocol(String confirmedProtocol) {
        this.confirmedProtocol = confirmedProtocol;
    }
}
