/*
 * Read-only wrapper for a single property phone number string, null until filled from outside.
 */
package com.hikvision.owner.function.community.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 物业电话
 */
public class PropertyPhoneBean implements RetrofitBean {
    private String propertyPhone;

    public String getPropertyPhone() {
        return propertyPhone;
    }
}
