/*
 * Maps wheel positions to consecutive integers from minValue to maxValue inclusive, so 0..59 gives
 * 60 items. Each item's text comes from String.format with the optional format, so "%02d" turns 5
 * into "05", or from plain Integer.toString when no format is set.
 */
package com.hikvision.commonlib.widget.wheelview;

/**
 * 数字滚轮数据源，范围 [minValue, maxValue]
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        // Index 0 is minValue; with minValue 1, index 4 yields 5.
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
