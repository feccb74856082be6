/*
 * String keys used to pass values between screens through intent extras; the sender and receiver
 * must use the same constant.
 */
package com.hikvision.commonlib.config;

/**
 * Description： 界面跳转传递的参数
 *
 */

public class IntentKeys {

    public static final String ossBean = "ossBean";
    // 房间Id
    public static final String roomId = "roomId";
    // 订单id
    public static final String orderId = "orderId";
    // 检测对象
    public static final String checkObj = "checkObj";
    /**
     * Extra key with no comment of its own; reletBean below carries the related object.
     */
    public static final String relet = "relet";
    // 续租单据
    public static final String reletBean = "reletBean";
    // 是否需要打回
    public static final String neeBack = "neeBack";

}
