/*
 * ClearEditText subclass that only forwards the XML constructor and adds no behaviour of its own.
 */
package com.hikvision.commonlib.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

public class PasswordEditText extends ClearEditText {
    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
