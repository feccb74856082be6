package com.hikvision.owner.function.community.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 按名称查询小区的请求体
 */
public class CommunityName implements RetrofitBean {
    private String communityName;

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }
}
