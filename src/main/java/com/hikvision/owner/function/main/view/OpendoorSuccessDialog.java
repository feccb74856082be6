/*
 * Builds and shows a one-off dialog using the CustomDialog style and the opendoor_toast layout. No
 * reference is kept, so the caller cannot dismiss it later.
 */
package com.hikvision.owner.function.main.view;

import android.app.Activity;
import android.app.Dialog;

import com.hikvision.owner.R;

/**
 * 远程开门成功的提示框，点击外部关闭
 */
public class OpendoorSuccessDialog {

    public static void show(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.opendoor_toast);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
