/*
 * Request body for confirming the user agreement. It carries username, password, client id, login
 * type and personnel type, all as strings, and has setters only.
 */
package com.hikvision.owner.function.agreement.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 确认用户协议的请求
 */
public class AgreementReq implements RetrofitBean {
    private String username;
    private String password;
    private String clientId;
    private String loginType;
    private String personnelType;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setPersonnelType(String personnelType) {
        this.personnelType = personnelType;
    }
}
