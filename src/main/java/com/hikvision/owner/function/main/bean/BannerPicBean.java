/*
 * Banner item with a read-only id and an image url. The url has a setter, so it can also be
 * replaced locally after parsing.
 */
package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 首页轮播图
 */
public class BannerPicBean implements RetrofitBean {
    private String bannerId;
    private String materialUrl;

    public String getBannerId() {
        return bannerId;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }
}
