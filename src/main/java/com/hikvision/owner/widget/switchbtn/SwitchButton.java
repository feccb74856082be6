/*
 * Lets callers change the checked state with or without the listener being called, by keeping its
 * own reference to the listener and briefly swapping it on the superclass.
 */
package com.hikvision.owner.widget.switchbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮，setChecked(checked, false) 改变状态但不通知监听
 */
public class SwitchButton extends CompoundButton {
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * With notify false, the listener is detached only while setChecked runs and is restored
     * afterwards, so later user toggles still report.
     */
    public void setChecked(boolean checked, boolean notify) {
        super.setOnCheckedChangeListener(notify ? listener : null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
