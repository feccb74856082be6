/*
 * An InputFilter that drops each inserted chunk unless all of its characters pass
 * CommonUtils.containsOnlyAllowedChars; returning null keeps the input as typed.
 */
package com.hikvision.commonlib.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.hikvision.commonlib.util.CommonUtils;

/**
 * 限制输入特殊字符
 */

public class InvalidCharFilter implements InputFilter {

    private static final String TAG = "TextFilter";

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        if (!CommonUtils.containsOnlyAllowedChars(charSequence.toString())) {
            return "";
        }
        return null;
    }
}
