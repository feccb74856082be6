/*
 * Request body that carries a community id and optional encryption parameters, used by
 * getAdministrativeDivisions and getResidentEzvizAccount in CommunityApi. The outer class and its
 * nested parameter class are both Serializable and RetrofitBean, so the same object can be passed
 * in an Intent or sent as a body.
 */
package com.hikvision.owner.function.community.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;

public class CommunityId implements RetrofitBean, Serializable {

    private String communityId;

    private EncryptParam encryptParam;


    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public EncryptParam getEncryptParam() {
        return encryptParam;
    }

    public void setEncryptParam(EncryptParam encryptParam) {
        this.encryptParam = encryptParam;
    }

    /**
     * Groups the exponent, modulus and public-key strings with an int type. None of these values
     * are checked or converted here; they are plain strings passed through as set.
     */
    public static class EncryptParam implements RetrofitBean, Serializable {
        private String exponentStr;

        private String modulusStr;

        private String publicStr;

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
}
