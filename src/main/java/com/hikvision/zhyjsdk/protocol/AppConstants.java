/*
 * Holds fixed identifier strings used across the SDK; the two client UUIDs differ only in their
 * last character.
 */
package com.hikvision.zhyjsdk.protocol;

public class AppConstants {
    public static final String PRODUCT_MODEL = "HIK-KD8X";
    public static final String APP_UUID = "f6ec37db-bda1-46ec-a43a-6d86de88561d";

    public static final String CLIENT_UUID_A = "af20fbac-2518-4998-9af7-af42540731b3";
    public static final String CLIENT_UUID_B = "af20fbac-2518-4998-9af7-af42540731b4";

}
