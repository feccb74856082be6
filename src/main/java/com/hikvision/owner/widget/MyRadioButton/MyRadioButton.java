/*
 * Day/week toggle button that adds nothing to RadioButton beyond its XML constructor.
 */
package com.hikvision.owner.widget.MyRadioButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 日/周切换按钮
 */
public class MyRadioButton extends RadioButton {
    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
