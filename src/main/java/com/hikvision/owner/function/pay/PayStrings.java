/*
 * Returns an empty string for null or empty input and the input itself otherwise, so callers never
 * get null back.
 */
package com.hikvision.owner.function.pay;

import android.text.TextUtils;

/**
 * description：缴费字符串辅助类
 */

public class PayStrings {
    public static String emptyIfNull(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            return s;
        }
    }

}
