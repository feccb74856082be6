/*
 * Read-only details of one repair order as read from a response: status, version, type, visiting
 * time, description, contact, three stage timestamps and image URLs. Status is a string, so
 * comparisons must use equals; for example, "4".equals(getOrderStatus()) detects a revoked order.
 */
package com.hikvision.owner.function.repair.detail.bean;

import java.util.List;

/**
 * 报修详情；orderStatus 0 待受理 1 处理中 2 已处理 3 已关闭 4 已撤销
 */
public class RepairDetailInfo {
    private String orderId;
    private String orderStatus;
    /**
     * Kept as an opaque string; RevokeOrderReq carries a field of the same name.
     */
    private String version;
    private String repairTypeName;
    private String homeTime;
    private String repairDetail;
    private String orderPersonName;
    private String orderPersonPhone;
    private String orderCreateTime;
    private String orderAcceptTime;
    private String orderFinishTime;
    /**
     * Plain URL strings; null if the response omits the list.
     */
    private List<String> repairUrlList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getVersion() {
        return version;
    }

    public String getRepairTypeName() {
        return repairTypeName;
    }

    public String getHomeTime() {
        return homeTime;
    }

    public String getRepairDetail() {
        return repairDetail;
    }

    public String getOrderPersonName() {
        return orderPersonName;
    }

    public String getOrderPersonPhone() {
        return orderPersonPhone;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderAcceptTime() {
        return orderAcceptTime;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }

    public List<String> getRepairUrlList() {
        return repairUrlList;
    }
}
