/*
 * Checks identity card numbers of 15 or 18 characters and converts a 15-character number to 18.
 * Each path checks, in order, that the characters are digits, that the first two are in
 * CITY_CODES, and that the birth date segment survives a parse-and-format round trip. The
 * 18-character path then recomputes the last character from the first 17 through toDigitArray,
 * weightedSum and checkCodeChar. convertTo18Digit reuses the same checks, splices the full year
 * into the number and appends the computed check character.
 */
package com.hikvision.commonlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @className, 身份证验证器
 * */
public class IdCardValidator {

    /**
     * Two-character area prefixes accepted by isValidAreaCode; a number whose first two characters
     * are not listed is rejected.
     */
    private static String[] CITY_CODES = { "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35",
            "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91",

    };

    /**
     * Per-position multipliers for weightedSum; their count must equal the number of digits passed
     * in, or weightedSum returns 0.
     */
    private static int[] WEIGHTS = {};

    /**
     * 验证身份证
     *
     * @return 验证通过返回true
     *         <p/>
     *         15位身份证 验证 返回false传进来的不是一个合法15位身份证
     */
    public static boolean isValid(String idStr) {
        // Null or empty input is rejected before the length dispatch.
        if (idStr == null || "".equals(idStr)) {
            return false;
        }
        // Exactly 15 characters uses the 15-character rules; every other length goes to
        // isValid18Digit, which rejects anything but 18.
        if (idStr.length() == 15) {
            return isValid15Digit(idStr);
        } else {
            // 18位身份证 验证 返回false传进来的不是一个合法的18位身份证
            return isValid18Digit(idStr);
        }
    }

    /**
     * 18位身份证 验证 返回false传进来的不是一个合法的18位身份证
     */
    public static boolean isValid18Digit(String idStr) {
        if (idStr == null) {
            return false;
        }
        if (idStr.length() != 18) {
            return false;
        }
        // Only the first 17 characters must be digits; the 18th is just compared with the computed
        // check character.
        String code17 = idStr.substring(0, 17);
        // 验证前17位是否都是数字
        if (!isAllDigits(code17)) {
            return false;
        }
        // 验证地区码是否有效
        if (!isValidAreaCode(idStr.substring(0, 2))) {
            return false;
        }
        // 验证出生日期
        String birthday = idStr.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("");
        try {
            // Parsing and then formatting must reproduce the input exactly; a ParseException or
            // any difference in the re-formatted text rejects the number.
            String bir = format.format(format.parse(birthday));
            if (!bir.equals(birthday)) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // 验证校验位
        String verifyCode = idStr.substring(17, 18);
        String checkCodeChar = checkCodeChar(weightedSum(toDigitArray(code17.toCharArray())));
        // Null here means no check character was found for the weighted sum.
        if (checkCodeChar == null) {
            return false;
        }
        // The computed character is compared with the last character, ignoring case.
        if (!verifyCode.equalsIgnoreCase(checkCodeChar)) {
            return false;
        }
        return true;
    }

    /**
     * 验证15位身份证 返回false传进来的不是一个合法15位身份证
     */
    public static boolean isValid15Digit(String idStr) {
        if (idStr == null) {
            return false;
        }
        if (idStr.length() != 15) {
            return false;
        }
        // 验证是否都为数字
        if (!isAllDigits(idStr)) {
            return false;
        }
        // 验证地区码
        if (!isValidAreaCode(idStr.substring(0, 2))) {
            return false;
        }
        // 验证出生日期
        String birthday = idStr.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("");
        try {
            String bir = format.format(format.parse(birthday));
            if (!bir.equals(birthday)) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // This form has no check character, so passing the date check is the last step.
        return true;
    }

    /**
     * 15位身份证 转换成18位 返回null传进来的不是一个合法15位身份证
     */
    public static String convertTo18Digit(String idStr) {
        if (idStr == null) {
            return null;
        }
        if (idStr.length() != 15) {
            return null;
        }
        // 验证是否都为数字
        if (!isAllDigits(idStr)) {
            return null;
        }
        // 验证地区码
        if (!isValidAreaCode(idStr.substring(0, 2))) {
            return null;
        }
        // 验证出生日期
        String birthday = idStr.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("");
        Date date = null;
        try {
            // The parsed Date is kept so that its year can be read below.
            date = format.parse(birthday);
            String bir = format.format(date);
            if (!bir.equals(birthday)) {
                return null;
            }
        } catch (ParseException e) {
            return null;
        }
        // 先调整身份证中的年份
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The full calendar year as text replaces the two year characters at 6 and 7: the first 6
        // characters, the year, then characters 8 to 14 give 6 + 4 + 7 = 17 digits for a
        // four-digit year.
        String oldStr = String.valueOf(cal.get(Calendar.YEAR));
        String newStr = idStr.substring(0, 6) + oldStr + idStr.substring(8);
        // 再计算校验位
        String checkCodeChar = checkCodeChar(weightedSum(toDigitArray(newStr.toCharArray())));
        if (checkCodeChar == null) {
            return null;
        } else {
            return newStr + checkCodeChar;
        }
    }

    /**
     * 验证地市编码
     */
    private static boolean isValidAreaCode(String areaCode) {
        // Linear scan with exact string equality, so the order of CITY_CODES does not matter.
        for (String string : CITY_CODES) {
            if (string.equals(areaCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符串是否都是 "0-9"的数字
     */
    private static boolean isAllDigits(String string) {
        // Accepts only ASCII 0-9 across the whole string; full-width or other Unicode digits fail.
        return string.matches("^[0-9]*$");
    }

    /**
     * 权重求和
     */
    private static int weightedSum(int[] digitsOfCode) {
        // A length mismatch returns 0 rather than throwing, and that 0 still goes through
        // checkCodeChar.
        if (WEIGHTS.length != digitsOfCode.length) {
            return 0;
        }

        int sum = 0;
        // Only pairs with i == j contribute, so the result is the sum of digit[i] * WEIGHTS[i];
        // for digits {3, 5} and weights {2, 4} it is 3*2 + 5*4 = 26.
        for (int i = 0; i < digitsOfCode.length; i++) {
            for (int j = 0; j < WEIGHTS.length; j++) {
                if (i == j) {
                    sum += digitsOfCode[i] * WEIGHTS[j];
                }
            }
        }
        return sum;
    }

    /**
     * 计算校验位
     */
    private static String checkCodeChar(int weightedSum) {
        String checkCode = null;
        // The remainder 0..10 picks the character from this table; a negative sum gives a negative
        // remainder, no case matches and null is returned.
        switch (weightedSum % 11) {
            case 0:
                checkCode = "1";
                break;
            case 1:
                checkCode = "0";
                break;
            case 2:
                checkCode = "";
                break;
            case 3:
                checkCode = "9";
                break;
            case 4:
                checkCode = "8";
                break;
            case 5:
                checkCode = "7";
                break;
            case 6:
                checkCode = "6";
                break;
            case 7:
                checkCode = "5";
                break;
            case 8:
                checkCode = "4";
                break;
            case 9:
                checkCode = "3";
                break;
            case 10:
                checkCode = "2";
                break;
        }
        return checkCode;
    }

    /**
     * 字符串的每一位转为数字
     */
    private static int[] toDigitArray(char[] someString) throws NumberFormatException {
        // Each character becomes its numeric value; a non-digit would throw NumberFormatException,
        // so callers pass only strings already checked by isAllDigits.
        int[] result = new int[someString.length];
        int i = 0;
        for (char tempChar : someString) {
            result[i] = Integer.parseInt(String.valueOf(tempChar));
            i++;
        }
        return result;
    }

    /**
     * Prints validation and conversion results to standard output for a manual check.
     */
    public static void main(String[] args) throws Exception {
        // 测试
        System.out.println(IdCardValidator.isValid(""));

        System.out.println(IdCardValidator.isValid(""));

        System.out.println(IdCardValidator.convertTo18Digit(""));
    }

}
