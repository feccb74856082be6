/*
 * Looks up string, raw and color resource ids by name in the given context's own package;
 * getIdentifier returns 0 when no resource has that name.
 */
package com.hikvision.zhyjsdk.util;

import android.content.Context;

public class ResourceUtil {
    public static int getStringResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getRawResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    public static int getColorResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}
