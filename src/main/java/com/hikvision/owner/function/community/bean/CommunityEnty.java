/*
 * Community record read through getters, plus a public isselect flag that callers set directly to
 * mark the chosen community.
 */
package com.hikvision.owner.function.community.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 社区：id、名称、呼叫超时秒数；isselect 标记当前社区
 */
public class CommunityEnty implements RetrofitBean {
    private String id;
    private String name;
    /**
     * Call timeout in seconds; 0 if never set.
     */
    private int callOutTime;
    public boolean isselect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCallOutTime() {
        return callOutTime;
    }
}
