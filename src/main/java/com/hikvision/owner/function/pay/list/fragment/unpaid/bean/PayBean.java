/*
 * One bill list row: its id, name, room, create and update times and paid amount, all read-only
 * strings.
 */
package com.hikvision.owner.function.pay.list.fragment.unpaid.bean;

/**
 * 缴费账单列表项
 */
public class PayBean {
    private String id;
    private String billName;
    private String createTime;
    private String updateTime;
    private String buildUnitRoomName;
    private String amountPaid;

    public String getId() {
        return id;
    }

    public String getBillName() {
        return billName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getBuildUnitRoomName() {
        return buildUnitRoomName;
    }

    public String getAmountPaid() {
        // Kept as text and shown as received, without number formatting.
        return amountPaid;
    }
}
