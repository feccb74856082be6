/*
 * Login request body with setters only. It holds fields for a password, a message code, a verify
 * code and a picture code; a caller sets the ones it needs and the rest stay at their defaults.
 */
package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 登录请求
 */
public class LoginReqObj implements RetrofitBean {
    private String username;
    private String password;
    /**
     * Integer rather than int, so it stays null when never set. Every int field here starts at 0
     * instead.
     */
    private Integer isForceLogin;
    /**
     * personnelType, clientId, loginType and clientType are ints, so each is 0 unless a setter is
     * called.
     */
    private int personnelType;
    private int clientId;
    private String phoneNumber;
    private int loginType;
    private String messageCode;
    private String verifyCode;
    private String picValidCode;
    private int clientType;
    /**
     * loginConfirmed is a String, not a boolean, so an unset value is null rather than false.
     */
    private String loginConfirmed;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIsForceLogin(Integer isForceLogin) {
        this.isForceLogin = isForceLogin;
    }

    public void setPersonnelType(int personnelType) {
        this.personnelType = personnelType;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPicValidCode(String picValidCode) {
        this.picValidCode = picValidCode;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setLoginConfirmed(String loginConfirmed) {
        this.loginConfirmed = loginConfirmed;
    }
}
