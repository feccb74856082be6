/*
 * Supplies a wheel with an item count and the text for each index from 0 to count minus one.
 */
package com.hikvision.commonlib.widget.wheelview;

/**
 * 滚轮数据源
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);
}
