package com.hikvision.owner.function.register.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 按上级 id 查询下一级（楼栋、单元、房屋）的请求体
 */
public class ParentId implements RetrofitBean {
    private String parentId;

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
