/*
 * Write-only coordinates held as strings; the setters store values as given, with no parsing or
 * range checks.
 */
package com.hikvision.owner.function.community.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 定位经纬度，无定位时为空串
 */
public class LocationEnty implements RetrofitBean {
    private String lat;
    private String lng;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
