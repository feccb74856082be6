/*
 * Read-only response item for one unlock event. openTime and lockMode arrive as strings and are
 * returned unparsed.
 */
package com.hikvision.owner.function.lock.record.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 开锁记录：开锁人、开锁时间、开锁方式
 */
public class LockRecordBean implements RetrofitBean {
    private String memberName;
    private String openTime;
    private String lockMode;

    public String getMemberName() {
        return memberName;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getLockMode() {
        return lockMode;
    }
}
