/*
 * Detects whether the screen has a notch or cutout. On Android P and later it asks the platform's
 * display cutout API. Earlier versions are routed by manufacturer name to vendor checks: Huawei,
 * Vivo and Xiaomi reach hidden classes or system properties through reflection, and Oppo queries a
 * system feature. When the vendor class, method or property is absent, the check reports no notch.
 * Manufacturers outside the four names are reported as having no notch.
 */
package com.hikvision.owner.function.main.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class NotchUtil {

    public static final int NOTCH_FLAG_DEFAULT = 0x00000008;
    /**
     * Passed to FtFeature.isFeatureSupport as the feature id being queried.
     */
    public static final int VIVO_NOTCH_FLAG = 0x00000020;


    public static boolean hasNotch(Activity activity) {
        // On P and later the vendor checks are skipped entirely, even for the listed brands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return hasNotchAndroidP(activity);
        }

        boolean notch = false;

        String mf = Build.MANUFACTURER;
        // A null or empty manufacturer gives false without running any vendor check.
        if(null == mf || mf.length() <= 0){
            return notch;
        }
        try{
            // The name is lowercased so values such as "HUAWEI" or "Xiaomi" still match these
            // cases.
            switch (mf.toLowerCase()) {
                case "huawei":
                    notch = hasNotchHuawei(activity);
                    break;
                case "oppo":
                    notch = hasNotchOppo(activity);
                    break;
                case "vivo":
                    notch = hasNotchVivo(activity);
                    break;
                case "xiaomi":
                    notch = hasNotchMiui(activity);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return notch;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static boolean hasNotchAndroidP(Activity activity) {
        // getRootWindowInsets is null until the decor view is attached to a window, so calling
        // this too early yields false.
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets != null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
                List<Rect> rects = displayCutout.getBoundingRects();
                // Any cutout rectangle counts as a notch; its size and position are not checked.
                if (rects != null && rects.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }


    public static boolean hasNotchHuawei(Context context) {
        try {
            try {
                ClassLoader cl = context.getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                // The result is unboxed from Boolean. A null return would throw
                // NullPointerException, which the generic Exception catch turns into false.
                return (Boolean) get.invoke(HwNotchSizeUtil);
            } catch (ClassNotFoundException e) {
                Log.e("Huawei", "hasNotchInScreen ClassNotFoundException");
                return false;
            } catch (NoSuchMethodException e) {
                Log.e("Huawei", "hasNotchInScreen NoSuchMethodException");
                return false;
            } catch (Exception e) {
                Log.e("Huawei", "hasNotchInScreen Exception");
                return false;
            }
        } catch (Throwable e) {
            // also covers errors thrown while loading or logging
            return false;
        }
    }

    public static boolean hasNotchVivo(Context context) {
        try {
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class FtFeature = classLoader.loadClass("android.util.FtFeature");
                Method method = FtFeature.getMethod("isFeatureSupport", int.class);
                // The same Boolean unboxing rule applies as in the Huawei check, so a null result
                // also ends as false.
                return (Boolean) method.invoke(FtFeature, VIVO_NOTCH_FLAG);
            } catch (ClassNotFoundException e) {
                Log.e("Vivo", "hasNotchAtVivo ClassNotFoundException");
                return false;
            } catch (NoSuchMethodException e) {
                Log.e("Vivo", "hasNotchAtVivo NoSuchMethodException");
                return false;
            } catch (Exception e) {
                Log.e("Vivo", "hasNotchAtVivo Exception");
                return false;
            }
        } catch (Throwable e) {
            // also covers errors thrown while loading or logging
            return false;
        }
    }

    public static boolean hasNotchOppo(Context context) {
        // No reflection is used here; the answer comes only from whether the package manager lists
        // this vendor feature string.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }


    public static boolean hasNotchMiui(Activity activity) {
        // Starts at 0 so that any reflection failure below leaves the answer false.
        int result = 0;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class systemPropertiesClass = cl.loadClass("android.os.SystemProperties");
            Method getIntMethod = systemPropertiesClass.getMethod("getInt", String.class, int.class);
            // Only a property value of exactly 1 counts as a notch. For example, 0 or 2 give
            // false.
            result = (int) getIntMethod.invoke(systemPropertiesClass, new String("ro.miui.notch"), new Integer(0));// 读不到就是0
        } catch (ClassNotFoundException e) {
            // Runtime exceptions not listed in these catches propagate to the caller; when called
            // through hasNotch they end in its catch.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result == 1;
    }

}
