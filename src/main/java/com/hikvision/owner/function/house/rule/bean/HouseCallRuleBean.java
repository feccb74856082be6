/*
 * Holds one inhabitant's call matching entry: an id, a mobile number, a display name and a call
 * flag. It implements RetrofitBean so it can be sent in network requests or responses. The
 * constructor sets every field, and each setter replaces one value with no checks.
 */
package com.hikvision.owner.function.house.rule.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * <p>
 * 拨打匹配规则
 */
public class HouseCallRuleBean implements RetrofitBean{

    private String inhabitantId;
    private String mobile;
    private String inhabitantName;
    /**
     * Read through isCall rather than a get prefix, as is usual for boolean properties.
     */
    private boolean call;

    public HouseCallRuleBean(String inhabitantId, String mobile, String inhabitantName, boolean call) {
        this.inhabitantId = inhabitantId;
        this.mobile = mobile;
        this.inhabitantName = inhabitantName;
        this.call = call;
    }

    public String getInhabitantId() {
        return inhabitantId;
    }

    public void setInhabitantId(String inhabitantId) {
        this.inhabitantId = inhabitantId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getInhabitantName() {
        return inhabitantName;
    }

    public void setInhabitantName(String inhabitantName) {
        this.inhabitantName = inhabitantName;
    }

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }
}
