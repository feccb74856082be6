/*
 * Plain Dialog subclass that adds nothing beyond the single-context constructor.
 */
package com.hikvision.commonlib.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class CommonDialog extends Dialog {
    public CommonDialog(Context context) {
        super(context);
    }
}
