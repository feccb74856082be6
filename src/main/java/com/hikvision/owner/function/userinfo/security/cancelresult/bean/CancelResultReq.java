/*
 * Request body for cancelling the account, holding the SMS verification code and an int reason
 * code that stays 0 if never set.
 */
package com.hikvision.owner.function.userinfo.security.cancelresult.bean;

/**
 * 注销账号的请求体：短信验证码和注销原因码
 */
public class CancelResultReq {
    private String verifyCode;
    private int logoffReason;

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setLogoffReason(int logoffReason) {
        this.logoffReason = logoffReason;
    }
}
