/*
 * Holds the Intent extra keys and activity request codes shared by the payment screens, so a
 * sender and its receiver agree on one name; PayDetailActivity, for instance, passes orderIdKey
 * and matches requestCodePayResult in onActivityResult.
 */
package com.hikvision.owner.function.pay;

public class PayExtraKeys {
    public static final String billNumKey = "bill_num";
    public static final String amountPaidKey = "amount_paid";
    public static final String billNameKey = "bill_name";
    public static final String communityIdKey = "community_id";
    public static final String orderIdKey = "order_id";
    public static final String totalPriceKey = "total_price";

    public static final int requestCodePay = 0x101;
    public static final int requestCodePayResult = 0x102;
    public static final int requestCodeSubDetail = 0x103;
}
