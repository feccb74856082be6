/*
 * Read-only details of one bill as read from a response: status, payment type, bill and room
 * names, timestamps and money fields. Amounts and times are kept as strings, so any arithmetic or
 * date formatting must parse them first. The class has no setters.
 */
package com.hikvision.owner.function.pay.detail.bean;

/**
 * 缴费账单详情，status 为 4 表示已支付
 */
public class PayDetailBean {
    private String id;
    private int status;
    private String payType;
    private String billName;
    private String buildUnitRoomName;
    private String billNum;
    private String createTime;
    private String updateTime;
    /**
     * Total, discount and paid amount are strings; parse them before comparing or summing.
     */
    private String totalFee;
    private String discountAmount;
    private String amountPaid;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getPayType() {
        return payType;
    }

    public String getBillName() {
        return billName;
    }

    public String getBuildUnitRoomName() {
        return buildUnitRoomName;
    }

    public String getBillNum() {
        return billNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getAmountPaid() {
        return amountPaid;
    }
}
