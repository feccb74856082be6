/*
 * Result of a community search by name: the matched community's id and name together with its
 * province, city and county, all exposed read-only.
 */
package com.hikvision.owner.function.community.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 按名称查到的社区及其所在行政区
 */
public class Community_Region implements RetrofitBean {
    /**
     * No setters exist, so every field stays null unless filled from outside this class.
     */
    private String communityId;
    private String communityName;
    private String province;
    private String city;
    private String county;

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }
}
