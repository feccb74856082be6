package com.hikvision.owner.widget.wheel.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size until the text fits the given width.
 */
public class AutoFitTextView extends TextView {

    public AutoFitTextView(Context context) {
        super(context);
    }

    public void setFitText(String text, int width) {
        setText(text);
        int available = width - getPaddingLeft() - getPaddingRight();
        while (available > 0 && getTextSize() > 1 && getPaint().measureText(text) > available) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
        }
    }
}
