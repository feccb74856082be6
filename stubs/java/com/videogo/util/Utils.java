// Stand-in for the EZ open video SDK's toast helper.
package com.videogo.util;

import android.content.Context;
import android.widget.Toast;

public class Utils {
    public static void showToast(Context context, int resId, int errorCode) {
        showToast(context, context.getString(resId, errorCode));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
