/*
 * Password reset request body with setters only. The new password is sent twice, as newPassword
 * and repeatNewPassword. This class does not compare them, so any match check happens in the
 * caller or on the server. userType is a string.
 */
package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 忘记密码的重置请求
 */
public class ResetPwdReqObj implements RetrofitBean {
    private String phone;
    private String newPassword;
    private String repeatNewPassword;
    private String messValidCode;
    private String userType;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setRepeatNewPassword(String repeatNewPassword) {
        this.repeatNewPassword = repeatNewPassword;
    }

    public void setMessValidCode(String messValidCode) {
        this.messValidCode = messValidCode;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
