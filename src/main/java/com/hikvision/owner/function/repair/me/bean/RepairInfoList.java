/*
 * One page of the user's repair orders. Each row gives the repair id, status string, description
 * and creation time, all read-only.
 */
package com.hikvision.owner.function.repair.me.bean;

import java.util.List;

/**
 * 我的报修（分页）
 */
public class RepairInfoList {
    private List<RepairInfoDetail> rows;

    /**
     * Null when the response omits rows, so check it before iterating.
     */
    public List<RepairInfoDetail> getRows() {
        return rows;
    }

    public static class RepairInfoDetail {
        private String repairId;
        private String orderStatus;
        private String repairDetail;
        private String orderCreateTime;

        public String getRepairId() {
            return repairId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getRepairDetail() {
            return repairDetail;
        }

        public String getOrderCreateTime() {
            return orderCreateTime;
        }
    }
}
