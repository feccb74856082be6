/*
 * Implements every ItemSource method with a neutral default: zero for widths, heights, padding and
 * the initial index, and null for text and views. A subclass then overrides only what it uses, and
 * delegates take this type through setAdapter.
 */
package com.hikvision.owner.widget.wheel.adapter;

import android.view.View;

import com.hikvision.owner.widget.wheel.picker.WheelPicker;

public abstract class EmptyItemSource implements ItemSource {
    @Override
    public int getItemWidth(int column) {
        return 0;
    }

    @Override
    public int getInitialIndex(WheelPicker wheelPicker) {
        return 0;
    }

    @Override
    public String getItemText(int column, int row) {
        return null;
    }

    @Override
    public int getItemPadding(int column) {
        return 0;
    }

    @Override
    public View createItemView(int column, int row) {
        return null;
    }

    @Override
    public int getItemHeight(int row) {
        return 0;
    }
}
