/*
 * An InputFilter that drops any inserted chunk for which CommonUtils.hasInvalidChars returns true
 * and accepts all other input unchanged by returning null.
 */
package com.hikvision.commonlib.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.hikvision.commonlib.util.CommonUtils;

/**
 * 限制输入特殊字符
 */

public class SpecialCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        String input = charSequence.toString();
        if (CommonUtils.hasInvalidChars(input)) {
            return "";
        }

        return null;
    }
}
