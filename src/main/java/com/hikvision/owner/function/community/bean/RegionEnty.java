/*
 * Read-only province, city and county strings of a community; there are no setters, so each stays
 * null unless populated from outside the class.
 */
package com.hikvision.owner.function.community.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 社区所在的省、市、区
 */
public class RegionEnty implements RetrofitBean {
    private String province;
    private String city;
    private String county;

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
