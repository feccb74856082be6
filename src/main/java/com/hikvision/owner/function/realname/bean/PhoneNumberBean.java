/*
 * Carries one phone number string as a RetrofitBean; the field is package-private, so code in the
 * same package can also set it directly.
 */
package com.hikvision.owner.function.realname.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class PhoneNumberBean implements RetrofitBean {
    String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
