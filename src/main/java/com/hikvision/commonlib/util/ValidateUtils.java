/*
 * Regex checks for email, name and phone; each returns false for null.
 */
package com.hikvision.commonlib.util;

import java.util.regex.Pattern;

/**
 * 表单字段校验
 */
public class ValidateUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * One to twenty characters of CJK ideographs, Latin letters or the middle dot; digits and
     * spaces fail.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z·]{1,20}$");

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isValidName(String s) {
        return s != null && NAME.matcher(s).matches();
    }

    public static boolean isValidPhone(String s) {
        return CommonUtils.isMobileNumber(s);
    }
}
