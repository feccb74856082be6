/*
 * Request body for the audit PATCH, holding the decision, the version of the row being audited and
 * an optional rejection reason.
 */
package com.hikvision.owner.function.tenementcheck.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class HouseCheckReq implements RetrofitBean{


    /**
     * The detail screen sets 1 for pass and 0 for refuse.
     */
    private int auditResult;
    /**
     * Copied from the list row's version, so the server receives the version the decision was made
     * against.
     */
    private int version;
    private String rejectReason;

    public int getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(int auditResult) {
        this.auditResult = auditResult;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

}
