/*
 * Parses the device verification code response, mapping the JSON keys first and second onto
 * encrypt and verifyCode. Callers must check isEncrypt before using getVerifyCode as plain text.
 */
package com.hikvision.owner.function.main.bean;

import com.google.gson.annotations.SerializedName;
import com.hikvision.commonlib.base.BaseResObj;

/**
 * 设备验证码：encrypt 为 true 时 verifyCode 是用请求公钥加密的密文（与摄像机的 VerifyCodeRes 同一应答：first、second）
 */
public class VerifyCodeRes extends BaseResObj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("first")
        private boolean encrypt;
        @SerializedName("second")
        private String verifyCode;

        public boolean isEncrypt() {
            return encrypt;
        }

        public String getVerifyCode() {
            return verifyCode;
        }
    }
}
