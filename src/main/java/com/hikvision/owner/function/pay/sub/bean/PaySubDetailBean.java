/*
 * One charge line of a bill: its name and amount as read-only strings.
 */
package com.hikvision.owner.function.pay.sub.bean;

/**
 * 账单下的收费明细
 */
public class PaySubDetailBean {
    private String chargeName;
    private String amount;

    public String getChargeName() {
        return chargeName;
    }

    public String getAmount() {
        return amount;
    }
}
