package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.BaseResObj;

/**
 * 设备验证码：encrypt 为 true 时 verifyCode 是用请求公钥加密的密文
 */
public class VerifyCodeRes extends BaseResObj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean encrypt;
        private String verifyCode;

        public boolean isEncrypt() {
            return encrypt;
        }

        public String getVerifyCode() {
            return verifyCode;
        }
    }
}
