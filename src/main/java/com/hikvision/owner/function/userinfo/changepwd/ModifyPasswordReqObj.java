/*
 * Request body for a password change, holding the old password, the new one and its repeat, each
 * set through a setter.
 */
package com.hikvision.owner.function.userinfo.changepwd;

/**
 * 修改密码的请求体（均为 sha256 值）
 */
public class ModifyPasswordReqObj {
    private String oldPassword;
    private String newPassword;
    private String repeatNewPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setRepeatNewPassword(String repeatNewPassword) {
        this.repeatNewPassword = repeatNewPassword;
    }
}
