/*
 * Request body for phone-based real-name verification, carrying the entered name and phone number.
 * The phone can be set but not read back.
 */
package com.hikvision.owner.function.realname.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 手机号实名认证请求
 */
public class PhoneRealNameReq implements RetrofitBean {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
