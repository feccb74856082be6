/*
 * Carries an exponent string, a modulus string, a public-key string and an integer type. It
 * implements Serializable as well as RetrofitBean, so it can be passed between Android components
 * in an Intent or Bundle.
 */
package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;

public class OSSEncryptParam implements RetrofitBean, Serializable {
    private String exponentStr;
    private String modulusStr;
    private String publicStr;
    /**
     * Not interpreted in this class; VerifyCodeReq has a field with the same name and type.
     */
    private int type;

    public String getExponentStr() {
        return exponentStr;
    }

    public void setExponentStr(String exponentStr) {
        this.exponentStr = exponentStr;
    }

    public String getModulusStr() {
        return modulusStr;
    }

    public void setModulusStr(String modulusStr) {
        this.modulusStr = modulusStr;
    }

    public String getPublicStr() {
        return publicStr;
    }

    public void setPublicStr(String publicStr) {
        this.publicStr = publicStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
