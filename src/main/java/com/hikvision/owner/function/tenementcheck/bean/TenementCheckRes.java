/*
 * One page of resident audit records plus a flag that says whether another page exists. Each row
 * carries the order id, applicant name, community and room, int codes for person type, audit state
 * and audit permission, and a version number, all read-only.
 */
package com.hikvision.owner.function.tenementcheck.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.util.List;

/**
 * 住户审核列表
 */
public class TenementCheckRes implements RetrofitBean {
    private List<RowsBean> rows;
    private boolean hasNextPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Drives paging: false means this page is the last.
     */
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /**
     * personType 1 业主 2 租客 3 家属；auditState 0-4；canAudit 1 表示可审核
     */
    public static class RowsBean implements RetrofitBean {
        private String orderId;
        private String name;
        private String community;
        private String room;
        private int personType;
        private int auditState;
        private int canAudit;
        private int version;

        public String getOrderId() {
            return orderId;
        }

        public String getName() {
            return name;
        }

        public String getCommunity() {
            return community;
        }

        public String getRoom() {
            return room;
        }

        public int getPersonType() {
            return personType;
        }

        public int getAuditState() {
            return auditState;
        }

        /**
         * Compare with 1 rather than treating the value as a boolean; any other value means the
         * row cannot be audited.
         */
        public int getCanAudit() {
            return canAudit;
        }

        /**
         * An int here, unlike the string version on repair orders.
         */
        public int getVersion() {
            return version;
        }
    }
}
