/*
 * Write-only body that carries an order's new status string together with its version value.
 */
package com.hikvision.owner.function.repair.detail.bean;

/**
 * 修改工单状态（撤销为 "4"）的请求体
 */
public class RevokeOrderReq {
    private String orderStatus;
    private String version;

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
