/*
 * Rates a password by how many kinds of character it contains and exposes the rater as one eagerly
 * created shared instance. getPasswordLevel first rejects empty, short or username-equal
 * passwords, then counts digits, lowercase letters, uppercase letters and symbols through
 * countCharacterKinds and maps that count to a PasswordLevel. getLevelString turns the int level
 * constants of PasswordLevelStrings into their display text. Other private helpers test fixed
 * two-kind combinations and a length format against regular expressions compiled on each call.
 */
package com.hikvision.commonlib.widget.pwdlevel;

import android.text.TextUtils;

import com.hikvision.commonlib.widget.pwdlevel.PasswordLevelView.PasswordLevel;

import java.util.regex.Pattern;

/**
 * Description: 密码合法性检查器
 */


public class PasswordChecker {

    private static PasswordChecker instance = new PasswordChecker();

    /**
     * A single buffer shared through the static field, which reverse2 empties before each use.
     */
    private static StringBuffer reverseBuffer = new StringBuffer();

    /**
     * Each of these three expressions matches a string built only from one kind and the listed
     * symbols, with the two lookaheads ruling out strings made of just one of the two kinds, so
     * only a true two-kind mix matches.
     */
    private static final String DIGIT_SYMBOL_REGEX = 
            "^(?![0-9]+$)(?![~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/"
            + "、]+$)[~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、0-9]+$";
    private static final String UPPER_SYMBOL_REGEX = 
            "^(?![A-Z]+$)(?![~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/"
            + "、]+$)[~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、A-Z]+$";
    private static final String LOWER_SYMBOL_REGEX = 
            "^(?![a-z]+$)(?![~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/"
            + "、]+$)[~`@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、a-z]+$";

    private static final String UPPER_LOWER_REGEX = "^(?![A-Z]+$)(?![a-z]+$)[a-zA-Z]+$";   // 大小写混合
    private static final String LOWER_DIGIT_REGEX = "^(?![a-z]+$)(?![0-9]+$)[0-9a-z]+$"; // 小写+数字
    private static final String UPPER_DIGIT_REGEX = "^(?![0-9]+$)(?![A-Z]+$)[0-9A-Z]+$"; // 大写+数字

    /**
     * Accepts only 8 to 20 characters, none of them line breaks since the dot does not match them,
     * and its first lookahead rejects any string made only of letters and digits.
     */
    private static final String LENGTH_8_20_REGEX = 
            "^(?![a-zA-Z0-9]+$)(?![^a-zA-Z/D]+$)(?![^0-9/D]+$).{8,20}$";

    private static final String CONTAINS_DIGIT_REGEX = ".*[0-9].*";
    private static final String CONTAINS_LOWER_REGEX = ".*[a-z].*";
    private static final String CONTAINS_UPPER_REGEX = ".*[A-Z].*";
    /**
     * Covers ASCII punctuation, space, full-width punctuation and tab, carriage return and
     * newline, each counting as the symbol kind.
     */
    private static final String CONTAINS_SYMBOL_REGEX = 
            ".*([ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?\\-\"\\\\~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\\r|\\t).*";

    private PasswordChecker() {

    }

    /**
     * 获取工具类实例
     */
    public static PasswordChecker getInstance() {
        return instance;
    }

    /**
     * 格式校验
     */
    public PasswordLevel getPasswordLevel(String username, String password) {
        // TextUtils.isEmpty treats null like an empty string, so a null password is rated
        // DANGEROUS without reaching the counter; a null username never equals the password.
        PasswordLevel level;
        // 1、不能和用户名一致，且必须八位以上，不能为空
        if (TextUtils.isEmpty(password) || (password.length() < 8) || password.equals(username)) {
            level = PasswordLevel.DANGEROUS;
            return level;
        }
        // 2、计算包含的元素种数
        int type = countCharacterKinds(password);
        // For example "abc12345" has lowercase and digits, giving 2 and LOW, while "Abc12345!" has
        // all four kinds, giving HIGH.
        if (type == 1) {
            level = PasswordLevel.DANGEROUS;
        } else if (type == 2) {
            level = PasswordLevel.LOW;
        } else if (type == 3) {
            level = PasswordLevel.MID;
        } else if (type == 4) {
            level = PasswordLevel.HIGH;
        } else {
            // A count of 0 comes from a password with none of the four listed kinds, and it too is
            // rated DANGEROUS.
            level = PasswordLevel.DANGEROUS;
        }
        return level;
    }

    public String getLevelString(int level) {
        String str;
        // Any value other than LEVEL_MID or LEVEL_HIGH, LEVEL_DANGEROUS included, yields LOW_TEXT.
        switch (level) {
            case PasswordLevelStrings.LEVEL_LOW:
                str = PasswordLevelStrings.LOW_TEXT;
                break;
            case PasswordLevelStrings.LEVEL_MID:
                str = PasswordLevelStrings.MID_TEXT;
                break;
            case PasswordLevelStrings.LEVEL_HIGH:
                str = PasswordLevelStrings.HIGH_TEXT;
                break;
            default:
                str = PasswordLevelStrings.LOW_TEXT;
                break;
        }
        return str;
    }

    /**
     * 判断是否是数字提或字母混合低强度类型
     */
    private boolean isWeakMix(String password) {
        // True when the password is only lowercase letters and digits, or only uppercase letters
        // and digits, with both kinds present in either case.
        boolean is26Number = Pattern.compile(LOWER_DIGIT_REGEX).matcher(password.toString())
                .matches() || Pattern.compile(UPPER_DIGIT_REGEX).matcher(password.toString())
                .matches();
        return is26Number;
    }

    /**
     * 判断密码包含几种（数字、大写字母、小写字母、特殊符号）字符
     *
     * @param password 用户输入密码
     * @return int类型密码强度
     */
    private int countCharacterKinds(String password) {
        // Each kind adds at most one no matter how often it occurs, so the result lies between 0
        // and 4.
        int type = 0;
        if (Pattern.compile(CONTAINS_DIGIT_REGEX).matcher(password.toString()).matches()) {
            type++;
        }
        if (Pattern.compile(CONTAINS_LOWER_REGEX).matcher(password.toString()).matches()) {
            type++;
        }
        if (Pattern.compile(CONTAINS_UPPER_REGEX).matcher(password.toString()).matches()) {
            type++;
        }
        if (Pattern.compile(CONTAINS_SYMBOL_REGEX).matcher(password.toString()).matches()) {
            type++;
        }
        return type;
    }

    /**
     * 判断是否为不合法的两类字符组合（数字+符号、大写字母+符号、小写字母+符号、大小写字母）
     */
    private boolean isIllegalCombination(String password) {
        // Any one of the four two-kind patterns matching makes the password count as an illegal
        // combination.
        boolean illegal19 = Pattern.compile(DIGIT_SYMBOL_REGEX).matcher(password.toString()).matches();
        boolean illegal2 = Pattern.compile(UPPER_SYMBOL_REGEX).matcher(password.toString()).matches();
        boolean illegal3 = Pattern.compile(LOWER_SYMBOL_REGEX).matcher(password.toString()).matches();
        boolean illegal14 = Pattern.compile(UPPER_LOWER_REGEX).matcher(password.toString()).matches();
        return illegal19 || illegal2 || illegal3 || illegal14;
    }

    private boolean matchesPasswordFormat(String password) {
        boolean match8_20 = Pattern.compile(LENGTH_8_20_REGEX).matcher(password.toString()).matches();
        return match8_20;
    }

    /**
     * 字符串反转
     *
     * @param source 待反转字符串
     * @return 返回反转后的字符串
     */
    private String reverse2(String source) {
        // Without clearing the length, the previous call's text would remain in the buffer and be
        // reversed together with the new source.
        reverseBuffer.setLength(0);
        return reverseBuffer.append(source).reverse().toString();
    }

}
