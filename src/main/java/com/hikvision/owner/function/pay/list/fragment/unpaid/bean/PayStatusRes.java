/*
 * Holds the payment-status reply for one bill: the amount actually paid and the bill name as text,
 * the bill number, and the payment status as an integer. Each value is read and written through a
 * plain getter and setter with no checks. It implements the common library's RetrofitBean
 * interface.
 */
package com.hikvision.owner.function.pay.list.fragment.unpaid.bean;

import com.hikvision.commonlib.base.RetrofitBean;

/**
 * 缴费支付状态返回数据的bean类
 */

public class PayStatusRes implements RetrofitBean {
    /**
     * 实际支付金额
     */
    private String amountPaid;

    /**
     * 单号
     */
    private String billNum;

    /**
     * 支付状态
     */
    private int payStatus;

    /**
     * 未缴账单名称
     */
    private String billName;

    public String getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(String amountPaid) {
        this.amountPaid = amountPaid;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }
}
