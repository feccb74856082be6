/*
 * Shows short toasts posted to the main thread through the application context; empty messages are
 * dropped.
 */
package com.hikvision.commonlib.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示，可在任意线程调用
 */
public class ToastHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String msg) {
        showToast(context, msg, "");
    }

    /**
     * code 不为空时附在提示后面
     */
    public static void showToast(Context context, String msg, String code) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // msg failed with code 500 shows failed(500); an empty code shows msg alone.
        final String text = TextUtils.isEmpty(code) ? msg : msg + "(" + code + ")";
        // The application context keeps the posted toast from holding on to the caller's activity.
        final Context app = context.getApplicationContext();
        MAIN.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }
}
