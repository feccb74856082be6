/*
 * LinearLayout subclass whose three constructors only forward to the matching LinearLayout
 * constructors; it adds no fields, methods or behavior of its own.
 */
package com.hikvision.owner.widget.wheel.picker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DateWheelPicker extends LinearLayout {
    public DateWheelPicker(Context context) {
        super(context);
    }

    public DateWheelPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DateWheelPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
