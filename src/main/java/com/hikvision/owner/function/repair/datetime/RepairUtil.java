/*
 * Turns a server time value into "yyyy-MM-dd HH:mm:ss" text, accepting either ISO-style date-time
 * text or a string of epoch milliseconds; formatDate picks the path by the string's length, and
 * empty or null input gives an empty string.
 */
package com.hikvision.owner.function.repair.datetime;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RepairUtil {

    private static final String TAG = "RepairUtil";

    public static String formatDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        String formatted;
        // A 19-character "yyyy-MM-dd'T'HH:mm:ss" value passes this test, while a 13-digit
        // millisecond count goes to formatMillis; any text under 15 characters must be a whole
        // number or Long.parseLong throws NumberFormatException.
        if (dateStr.length() >= 15) {   // "yyyy-MM-dd'T'HH:mm:ss" text
            formatted = parseIsoDate(dateStr);
        } else {    // epoch milliseconds
            formatted = formatMillis(dateStr);
        }
        return formatted;
    }

    @SuppressLint("SimpleDateFormat")
    private static String parseIsoDate(String dateStr) {
        Date date = null;
        DateFormat df = null;
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // The text is parsed in the default time zone, then the Date's toString text is parsed
            // again with an English-locale pattern before formatting; any ParseException yields an
            // empty string.
            Date sourceDate = parser.parse(dateStr);
            SimpleDateFormat dateWithLocaleTZ = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
            date = dateWithLocaleTZ.parse(sourceDate.toString());
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return df.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    private static String formatMillis(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(Long.parseLong(dateStr)));
    }
}
