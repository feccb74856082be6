package com.hikvision.owner.widget.wheel.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the picker wheels; scrolling and snapping come from the commonlib wheel.
 */
public abstract class AbsWheelView extends com.hikvision.commonlib.widget.wheelview.WheelView {

    public AbsWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(AbsWheelView parent, int position);
    }
}
