/*
 * Request body for refreshing a login: it carries the personnel type and the refresh token as
 * plain fields with getters and setters, and is marked as a RetrofitBean.
 */
package com.hikvision.owner.function.start.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class RefreshLoginReqObj implements RetrofitBean {

    private int personnelType;
    private String refreshToken;

    public int getPersonnelType() {
        return personnelType;
    }

    public void setPersonnelType(int personnelType) {
        this.personnelType = personnelType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
