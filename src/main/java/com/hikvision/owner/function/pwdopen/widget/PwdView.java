/*
 * Shows a six-character password as six separate text views inflated into this LinearLayout, and
 * switches them between a normal look and an invalid look. setText spreads the first six
 * characters across the views. setInvalid swaps the background and text colour on all six, but
 * only when the state actually changes.
 */
package com.hikvision.owner.function.pwdopen.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.owner.R;

/**
 * @Description: 密码显示
 */
public class PwdView extends LinearLayout {

    private TextView digit1, digit2, digit3, digit4, digit5, digit6;
    /**
     * Starts false, so a first setInvalid(false) changes nothing and leaves the inflated layout's
     * own styling in place.
     */
    private boolean invalid;

    public PwdView(Context context) {
        super(context);
        initViews();
    }

    public PwdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PwdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this view, so root is
        // this PwdView and findViewById searches those children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_pwd_show, this);
        digit1 = root.findViewById(R.id.tv_num1);
        digit2 = root.findViewById(R.id.tv_num2);
        digit3 = root.findViewById(R.id.tv_num3);
        digit4 = root.findViewById(R.id.tv_num4);
        digit5 = root.findViewById(R.id.tv_num5);
        digit6 = root.findViewById(R.id.tv_num6);
    }

    public void setText(String pwd) {
        // A null pwd throws NullPointerException here. Strings shorter than six characters are
        // ignored and leave the previous digits showing. Longer strings show only their first six,
        // so "12345678" displays 123456.
        char[] c = pwd.toCharArray();
        if (c.length < 6) {
            return;
        }
        // Each character is shown as a one-character string and is not checked to be a digit.
        digit1.setText(String.valueOf(c[0]));
        digit2.setText(String.valueOf(c[1]));
        digit3.setText(String.valueOf(c[2]));
        digit4.setText(String.valueOf(c[3]));
        digit5.setText(String.valueOf(c[4]));
        digit6.setText(String.valueOf(c[5]));
    }


    public void setInvalid(boolean invalid) {
        // The guard skips restyling when the state is unchanged, which is why an initial call with
        // false is a no-op.
        if (this.invalid != invalid) {
            this.invalid = invalid;
            if (invalid) {
                // The invalid look uses the invalid line background and color_DBDBDB text. Each
                // view gets its drawable from a separate getDrawable call.
                digit1.setBackground(getResources().getDrawable(R.drawable.shape_text_invalid_line_bg));
                digit2.setBackground(getResources().getDrawable(R.drawable.shape_text_invalid_line_bg));
                digit3.setBackground(getResources().getDrawable(R.drawable.shape_text_invalid_line_bg));
                digit4.setBackground(getResources().getDrawable(R.drawable.shape_text_invalid_line_bg));
                digit5.setBackground(getResources().getDrawable(R.drawable.shape_text_invalid_line_bg));
                digit6.setBackground(getResources().getDrawable(R.drawable.shape_text_invalid_line_bg));
                digit1.setTextColor(getResources().getColor(R.color.color_DBDBDB));
                digit2.setTextColor(getResources().getColor(R.color.color_DBDBDB));
                digit3.setTextColor(getResources().getColor(R.color.color_DBDBDB));
                digit4.setTextColor(getResources().getColor(R.color.color_DBDBDB));
                digit5.setTextColor(getResources().getColor(R.color.color_DBDBDB));
                digit6.setTextColor(getResources().getColor(R.color.color_DBDBDB));
            } else {
                // Restores the normal look: the pwd line background and mColor_black text on all
                // six views.
                digit1.setBackground(getResources().getDrawable(R.drawable.shape_text_pwd_line_bg));
                digit2.setBackground(getResources().getDrawable(R.drawable.shape_text_pwd_line_bg));
                digit3.setBackground(getResources().getDrawable(R.drawable.shape_text_pwd_line_bg));
                digit4.setBackground(getResources().getDrawable(R.drawable.shape_text_pwd_line_bg));
                digit5.setBackground(getResources().getDrawable(R.drawable.shape_text_pwd_line_bg));
                digit6.setBackground(getResources().getDrawable(R.drawable.shape_text_pwd_line_bg));
                digit1.setTextColor(getResources().getColor(R.color.mColor_black));
                digit2.setTextColor(getResources().getColor(R.color.mColor_black));
                digit3.setTextColor(getResources().getColor(R.color.mColor_black));
                digit4.setTextColor(getResources().getColor(R.color.mColor_black));
                digit5.setTextColor(getResources().getColor(R.color.mColor_black));
                digit6.setTextColor(getResources().getColor(R.color.mColor_black));
            }
        }
    }

}
