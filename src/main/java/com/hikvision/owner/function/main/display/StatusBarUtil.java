/*
 * Makes status bar icons dark for a light status bar, picking the method by ROM. MIUI is
 * recognised by any of three keys in build.prop, and Meizu by the presence of Build.hasSmartBar.
 * Each of those gets a vendor window flag set through reflection. Any other device on API 23 or
 * later gets the platform light-status-bar flag, and older devices are left unchanged.
 */
package com.hikvision.owner.function.main.display;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * Finding any one of these three keys is enough to treat the ROM as MIUI.
     */
    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String MIUI_INTERNAL_STORAGE_KEY = "ro.miui.internal.storage";



    public static boolean isMiuiRom() {
        boolean foundMiui = false;
        try {
            // build.prop is opened and parsed again on every call; no result is cached.
            BuildPropReader reader = BuildPropReader.open();
            Object value1 = reader.getPropertyOrDefault(MIUI_VERSION_CODE_KEY, null);
            Object value2 = reader.getPropertyOrDefault(MIUI_VERSION_NAME_KEY, null);
            Object value3 = reader.getPropertyOrDefault(MIUI_INTERNAL_STORAGE_KEY, null);
            foundMiui = (value1 != null) || (value2 != null) || (value3 != null);
        } catch (IOException e) {
            // An unreadable build.prop is treated as not MIUI, so the Meizu check runs next.
            return false;
        }

        return foundMiui;
    }
    public static boolean isMeizuRom() {

        try {
            // getMethod either returns the method or throws NoSuchMethodException, so reaching the
            // return means the method exists.
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;

        }catch (Exception e) {
            return false;
        }

    }

    public static void applyDarkStatusBar(Activity activity) {
        // The order is fixed: MIUI, then Meizu, then the platform flag. The setters' boolean
        // results are not checked here, so a vendor branch that returns false does not fall
        // through to the platform flag.
        if (isMiuiRom()) {
            setMiuiStatusBarDarkMode(activity.getWindow(), true);
        } else if (isMeizuRom()) {
            setMeizuStatusBarDarkIcon(activity.getWindow(), true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // setSystemUiVisibility replaces the decor view's previous flags with these two.
            // LAYOUT_FULLSCREEN also lets content draw under the status bar.
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is read from the static field with a null receiver, giving the bit to
                // toggle.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only that single bit is set or cleared, so the other bits in meizuFlags are
                // kept.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes is needed to push the modified params back to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        // Stays false if any field lookup, access or write above threw, since the catch is empty.
        return result;
    }

    public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

                // Reads the integer value of the dark-mode flag from the hidden MIUI class.
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Both calls pass darkModeFlag as the second argument. The first argument is
                // either the flag itself, to turn dark text on, or 0, to turn it off.
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
            }
        }
        // False when the window is null or any reflective step failed.
        return result;
    }


}
