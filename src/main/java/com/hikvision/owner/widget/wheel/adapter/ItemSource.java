package com.hikvision.owner.widget.wheel.adapter;

import android.view.View;

import com.hikvision.owner.widget.wheel.picker.WheelPicker;

/**
 * wheel item data interface.
 */
interface ItemSource {

    /**
     * Row index a picker starts at. The base class EmptyItemSource always answers 0, the first
     * row.
     */
    int getInitialIndex(WheelPicker wheelPicker);

    /**
     * get item text.
     *
     * @param column column
     * @param row    row
     * @return item text-string.
     */
    String getItemText(int column, int row);

    /**
     * get item padding.
     *
     * @param column the column.
     * @return spacing of columns.
     */
    int getItemPadding(int column);

    /**
     * get item width.
     *
     * @param column item column.
     * @return item width.
     */
    int getItemWidth(int column);

    /**
     * create item view of specific column.
     *
     * @param column the column
     * @param row    the row.
     * @return item view.
     */
    View createItemView(int column, int row);

    /**
     * get item height.
     *
     * @param row row number.
     * @return item view height.
     */
    int getItemHeight(int row);
}
