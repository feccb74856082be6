/*
 * Static string helpers: regex checks, SHA-256 hashing, truncation, phone masking, and file name
 * and duration formatting.
 */
package com.hikvision.commonlib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 字符串与校验工具
 */
public class CommonUtils {
    /**
     * Eleven digits starting with 1, with no spaces or plus sign.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern ALLOWED = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9]*$");
    private static final Pattern INVALID = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 小写十六进制的 SHA-256
     */
    public static String sha256(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns each byte into an int from 0 to 255, so a byte of -1 prints as ff
                // and every byte gives exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String ellipsize(String s, int max, String suffix) {
        if (s == null || s.length() <= max) {
            return s;
        }
        // The result can be longer than max by the suffix length: abcdef with max 3 and suffix ...
        // gives abc....
        return s.substring(0, max) + suffix;
    }

    public static boolean isMobileNumber(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean hasInvalidChars(String s) {
        return s != null && INVALID.matcher(s).find();
    }

    public static boolean containsOnlyAllowedChars(String s) {
        // Unlike the other checks, s must not be null; an empty string matches and returns true.
        return ALLOWED.matcher(s).matches();
    }

    public static boolean containsChinese(String s) {
        return s != null && CHINESE.matcher(s).find();
    }

    /**
     * 138****0000
     */
    public static String maskMiddle(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Replaces characters 3 to 6: 13800000000 gives 138****0000, and a 7-character input ends
        // with the mask.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String sanitizeFileName(String url) {
        // Each disallowed character becomes one underscore, so a/b c.jpg gives a_b_c.jpg.
        return url.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    public static String generateFileName(String prefix, String ext) {
        // Two calls within the same millisecond produce the same name.
        return prefix + "_" + System.currentTimeMillis() + "." + ext;
    }

    /**
     * 秒数格式化为 mm:ss 或 HH:mm:ss
     */
    public static String formatDuration(int seconds) {
        // 3725 gives h 1, m 2 and s 5 and prints 01:02:05; 65 prints 01:05.
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
