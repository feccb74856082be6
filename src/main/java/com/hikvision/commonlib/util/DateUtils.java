/*
 * Date helpers that work in the device's default time zone.
 */
package com.hikvision.commonlib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * month 从 1 开始，时间为当天 0 点
     */
    public static Date dateOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time fields, so the result is midnight; Calendar is lenient, so
        // month 13 rolls into January of the next year.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }
}
