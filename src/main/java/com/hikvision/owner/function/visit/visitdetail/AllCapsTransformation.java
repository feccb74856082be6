/*
 * Display transformation for the licence-plate field that shows lowercase letters as uppercase.
 * ReplacementTransformationMethod maps each character in getOriginal to the character at the same
 * index in getReplacement, so 'b' shows as 'B'. The underlying text is left unchanged. The two
 * arrays must stay the same length and in matching order.
 */
package com.hikvision.owner.function.visit.visitdetail;

import android.text.method.ReplacementTransformationMethod;

/**
 * 车牌号输入框：小写字母显示为大写
 */
public class AllCapsTransformation extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
