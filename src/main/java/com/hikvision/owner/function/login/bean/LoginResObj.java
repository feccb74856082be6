/*
 * Login response whose data holds the session values returned by the server: authorization and
 * refresh tokens, tenant, user identity, display names and two int fields. Every field has both a
 * getter and a setter, so the object can be read after parsing or filled in locally. data itself
 * may be null if the response carries none, so callers check it before reading.
 */
package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.BaseResObj;

/**
 * 登录结果
 */
public class LoginResObj extends BaseResObj {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * authorization and refreshToken are separate strings; this class pairs neither one with
         * expires.
         */
        private String authorization;
        private String refreshToken;
        private String tenantId;
        /**
         * expires is a long with no unit fixed in this class, and it is 0 when the server omits
         * it.
         */
        private long expires;
        private String userId;
        /**
         * personName and name are two distinct string fields; this class does not relate them to
         * each other.
         */
        private String personName;
        private String name;
        /**
         * isCertification is an int rather than a boolean, so it defaults to 0 when absent.
         */
        private int isCertification;
        private int personnelType;

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public long getExpires() {
            return expires;
        }

        public void setExpires(long expires) {
            this.expires = expires;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsCertification() {
            return isCertification;
        }

        public void setIsCertification(int isCertification) {
            this.isCertification = isCertification;
        }

        public int getPersonnelType() {
            return personnelType;
        }

        public void setPersonnelType(int personnelType) {
            this.personnelType = personnelType;
        }
    }
}
