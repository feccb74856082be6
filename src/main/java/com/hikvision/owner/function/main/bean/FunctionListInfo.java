/*
 * Response bean that carries a list of service entries, a version string and several integer
 * settings. The nested FunctionInfo pairs a service name with a service type. Both classes
 * implement RetrofitBean, so they are filled field by field from a response. Nothing here
 * validates, converts or derives any value.
 */
package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.util.List;

public class FunctionListInfo implements RetrofitBean{

    /**
     * 服务列表
     */
    private List<FunctionInfo> appServiceVOList;

    /**
     * 服务版本
     */
    private String serviceVersion;

    /**
     * Plain integer with no unit or range checked in this class; callers get back exactly what was
     * set, or 0 if it was never set.
     */
    private int callOutTime;

    /**
     * 是否需要认证系统
     */
    private int identityCertification;

    /**
     * 是否开启手机验证码
     */
    private int phoneCertification;

    /**
     * Like the other int settings here, each value's meaning is decided by the code that reads it,
     * not by this bean.
     */
    private int authenticationConfig;

    public int getAuthenticationConfig() {
        return authenticationConfig;
    }

    public void setAuthenticationConfig(int authenticationConfig) {
        this.authenticationConfig = authenticationConfig;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it are visible
     * through this bean. It may be null, because no default list is assigned.
     */
    public List<FunctionInfo> getAppServiceVOList() {
        return appServiceVOList;
    }

    public void setAppServiceVOList(List<FunctionInfo> appServiceVOList) {
        this.appServiceVOList = appServiceVOList;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public int getCallOutTime() {
        return callOutTime;
    }

    public void setCallOutTime(int callOutTime) {
        this.callOutTime = callOutTime;
    }

    public int getIdentityCertification() {
        return identityCertification;
    }

    public void setIdentityCertification(int identityCertification) {
        this.identityCertification = identityCertification;
    }

    public int getPhoneCertification() {
        return phoneCertification;
    }

    public void setPhoneCertification(int phoneCertification) {
        this.phoneCertification = phoneCertification;
    }

    /**
     * One entry of appServiceVOList; both strings stay null unless they are set or filled from the
     * response.
     */
    public static class FunctionInfo implements RetrofitBean {
        private String serviceName;
        private String serviceType;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }
    }
}
