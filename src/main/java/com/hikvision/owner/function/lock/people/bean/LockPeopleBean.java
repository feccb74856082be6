/*
 * Read-only response item pairing one member's name with a list of lock modes, so a single person
 * can carry several.
 */
package com.hikvision.owner.function.lock.people.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.util.List;

/**
 * 开锁人员：姓名及其开锁方式
 */
public class LockPeopleBean implements RetrofitBean {
    private String memberName;
    private List<String> lockMode;

    public String getMemberName() {
        return memberName;
    }

    public List<String> getLockMode() {
        return lockMode;
    }
}
