/*
 * Request body for changing the bound phone number: the new phone, its SMS verification code, the
 * password and the person id, each set through a setter.
 */
package com.hikvision.owner.function.userinfo.changephone;

/**
 * 修改手机号的请求体
 */
public class ModifyPhoneReqObj {
    private String phone;
    private String verifyCode;
    private String password;
    private String personnelId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }
}
