/*
 * Horizontal row built in code, with a title, a value that fills the remaining width and an arrow
 * icon. The title comes from android:text in XML; the value and the arrow's visibility are set
 * through the setters.
 */
package com.hikvision.commonlib.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.commonlib.R;

/**
 * 选项行：左侧标题（布局中 android:text），右侧取值和箭头
 */
public class OptionItemView extends LinearLayout {
    private final TextView leftText;
    private final TextView rightText;
    private final ImageView arrow;

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Requests the single text attribute, so index 0 reads it; the array is recycled once it
        // has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftText = new TextView(context);
        leftText.setText(a.getText(0));
        a.recycle();
        addView(leftText);
        rightText = new TextView(context);
        rightText.setGravity(Gravity.END);
        // Width 0 with weight 1 gives the value all the leftover space, pushing the arrow to the
        // right end.
        addView(rightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.option_item_arrow);
        addView(arrow);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    public void setArrowVisible(boolean visible) {
        arrow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
