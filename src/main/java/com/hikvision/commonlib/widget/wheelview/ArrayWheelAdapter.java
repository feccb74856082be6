/*
 * Wheel data from an array kept by reference; getItem converts with String.valueOf, so a null
 * element shows as null.
 */
package com.hikvision.commonlib.widget.wheelview;

/**
 * 数组滚轮数据源
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return String.valueOf(items[index]);
    }
}
