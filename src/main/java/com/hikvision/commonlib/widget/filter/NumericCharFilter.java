/*
 * An InputFilter that drops any inserted chunk that CommonUtils.containsChinese flags as
 * containing Chinese characters and accepts all other input unchanged by returning null.
 */
package com.hikvision.commonlib.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.hikvision.commonlib.util.CommonUtils;

/**
 * 限制输入中文
 */

public class NumericCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        String input = charSequence.toString();
        if (CommonUtils.containsChinese(input)) {
            return "";
        }

        return null;
    }
}
