/*
 * Read-only notice popup data. display is a primitive boolean, so a missing value reads as false.
 */
package com.hikvision.owner.function.main.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 首页公告弹窗
 */
public class NotiseBean implements RetrofitBean {
    private String content;
    private boolean display;

    public String getContent() {
        return content;
    }

    public boolean isDisplay() {
        return display;
    }
}
