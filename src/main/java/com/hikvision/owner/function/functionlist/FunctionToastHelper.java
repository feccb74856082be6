/*
 * Shows a fixed custom-layout toast near the top centre of the screen. One static Toast and one
 * inflated view are created on first use and reused for every call.
 */
package com.hikvision.owner.function.functionlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.hikvision.owner.R;

public class FunctionToastHelper {
    private static Toast toast;
    private static View toastView;

    @SuppressLint("NewApi")
    public static void showFunctionToast(Context context) {
        if (toast == null) {
            // Built from the application context so the static fields never hold an activity.
            toast = new Toast(context.getApplicationContext());
        }
        if (toastView == null) {
            toastView = View.inflate(context.getApplicationContext(), R.layout.function_toast, null);
        }
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Horizontally centred and offset 400 pixels down from the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 400);
        toast.show();
    }
}
