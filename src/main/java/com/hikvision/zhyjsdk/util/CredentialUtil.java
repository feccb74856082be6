package com.hikvision.zhyjsdk.util;

import com.hikvision.zhyjsdk.protocol.HexUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CredentialUtil {

    /**
     * 密码强度等级(passwordLevel): 与用户名相同为0, 否则为所含字符种类数(数字/小写/大写/其他)
     */
    public static int computeAuthCode(String user, String pwd) {
        if (pwd.equalsIgnoreCase(user)) {
            return 0;
        }
        int digit = 0, lower = 0, upper = 0, other = 0;
        for (char ch : pwd.toCharArray()) {
            if (Character.isDigit(ch)) digit = 1;
            else if (Character.isLowerCase(ch)) lower = 1;
            else if (Character.isUpperCase(ch)) upper = 1;
            else other = 1;
        }
        return digit + lower + upper + other;
    }

    /**
     * 登录密码以 SHA-256 摘要(小写十六进制)发送
     */
    public static String encodePassword(String pwd) {
        try {
            return HexUtil.toHexString(MessageDigest.getInstance("SHA-256").digest(pwd.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
