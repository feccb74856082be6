/*
 * Write-only request body. It carries the public key parts and a personnelRoomId, and, unlike most
 * beans here, it does not implement RetrofitBean.
 */
package com.hikvision.owner.function.main.bean;

/**
 * 获取 OSS 凭证的请求：公钥的指数和模数（Base64）
 */
public class OssFaceReq {
    private String exponent;
    private String modulus;
    private String personnelRoomId;

    public void setExponent(String exponent) {
        this.exponent = exponent;
    }

    public void setModulus(String modulus) {
        this.modulus = modulus;
    }

    public void setPersonnelRoomId(String personnelRoomId) {
        this.personnelRoomId = personnelRoomId;
    }
}
