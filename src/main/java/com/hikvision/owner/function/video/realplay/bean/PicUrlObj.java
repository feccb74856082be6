/*
 * Carries a single picture URL string.
 */
package com.hikvision.owner.function.video.realplay.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 上报图片的url
 */
public class PicUrlObj implements RetrofitBean {
    /**
     * Package-private, so code in the same package may read it without the getter.
     */
    String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
