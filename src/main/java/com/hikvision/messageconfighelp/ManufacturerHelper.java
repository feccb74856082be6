/*
 * Maps the device-maker string reported by the platform (Build.MANUFACTURER) to one of nine fixed
 * integer ids, so callers can branch on a number instead of comparing strings. getManufacturerId
 * reads the string through getManufacturer and tests it against eight private name constants in
 * order. It returns the paired public id, or the catch-all id 9 when nothing matches.
 */
package com.hikvision.messageconfighelp;

import android.os.Build;

public class ManufacturerHelper {

    /**
     * Ids 1 to 8 each pair with one private name constant below, and that pairing exists only in
     * the if-chain of getManufacturerId. Adding a maker needs an id here, a name below and a
     * branch there.
     */
    public static final int MANUFACTURER_HUAWEI_ID = 1;
    public static final int MANUFACTURER_XIAOMI_ID = 2;
    public static final int MANUFACTURER_OPPO_ID = 3;
    public static final int MANUFACTURER_VIVO_ID = 4;
    public static final int MANUFACTURER_LETV_ID = 5;
    public static final int MANUFACTURER_SAMSUNG_ID = 6;
    public static final int MANUFACTURER_MEIZU_ID = 7;
    public static final int MANUFACTURER_ULONG_ID = 8;
    //其他
    public static final int MANUFACTURER_OTHER_ID = 9;
    //各个厂商英文名
    private static final String HUAWEI_NAME = "HUAWEI";
    private static final String XIAOMI_NAME = "Xiaomi";
    private static final String OPPO_NAME = "OPPO";
    private static final String VIVO_NAME = "vivo";
    private static final String LETV_NAME = "Letv";
    private static final String SAMSUNG_NAME = "samsung";
    private static final String MEIZU_NAME = "Meizu";
    private static final String ULONG_NAME = "ulong";

    /**
     * 获取手机厂商id
     *
     * @return 手机厂商id
     */
    public static int getManufacturerId() {
        // Matching ignores letter case, so a reported value that differs from a constant only in
        // capitalisation still matches. The first matching branch wins, and a value matching none
        // of the eight falls through to MANUFACTURER_OTHER_ID (9).
        String name = getManufacturer();
        if (name.equalsIgnoreCase(HUAWEI_NAME)) {
            return MANUFACTURER_HUAWEI_ID;
        } else if (name.equalsIgnoreCase(XIAOMI_NAME)) {
            return MANUFACTURER_XIAOMI_ID;
        } else if (name.equalsIgnoreCase(OPPO_NAME)) {
            return MANUFACTURER_OPPO_ID;
        } else if (name.equalsIgnoreCase(VIVO_NAME)) {
            return MANUFACTURER_VIVO_ID;
        } else if (name.equalsIgnoreCase(LETV_NAME)) {
            return MANUFACTURER_LETV_ID;
        } else if (name.equalsIgnoreCase(SAMSUNG_NAME)) {
            return MANUFACTURER_SAMSUNG_ID;
        } else if (name.equalsIgnoreCase(MEIZU_NAME)) {
            return MANUFACTURER_MEIZU_ID;
        } else if (name.equalsIgnoreCase(ULONG_NAME)) {
            return MANUFACTURER_ULONG_ID;
        } else {
            return MANUFACTURER_OTHER_ID;
        }
    }

    /**
     * 获取手机生产厂商
     *
     * @return 手机生产厂商
     */
    private static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
