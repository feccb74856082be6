/*
 * Converts bytes to lowercase hex, two characters per byte. b & 0xff maps negative bytes to 0–255,
 * so -1 gives "ff".
 */
package com.hikvision.zhyjsdk.protocol;

public class HexUtil {

    /** 字节序列转小写十六进制串 */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
