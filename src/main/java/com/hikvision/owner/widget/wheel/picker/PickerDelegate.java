/*
 * Operations that WheelPicker forwards to whichever delegate it currently holds. These are two
 * data-source overloads, one for a PickerNode tree and one for per-column item lists, plus
 * listeners, state saving and layout hooks.
 */
package com.hikvision.owner.widget.wheel.picker;

import android.content.res.Configuration;
import android.os.Parcelable;

import com.hikvision.owner.widget.wheel.adapter.EmptyItemSource;
import com.hikvision.owner.widget.wheel.item.PickerNode;
import com.hikvision.owner.widget.wheel.item.ViewFactory;

import java.util.List;

interface PickerDelegate {

    Parcelable onSaveInstanceState(Parcelable superState);

    void onConfigurationChanged(Configuration newConfig);

    void setAdapter(EmptyItemSource adapter);

    void setTextChangedListener(WheelPicker.OnTextChangedListener onTextChangedListener);

    void setItemSelectedListener(WheelPicker.OnItemSelectedListener onItemSelectedListener);

    <N extends PickerNode> void setDataSource(List<N> nodes);

    void setCyclic(boolean enabled);

    <D extends ViewFactory> void setDataSource(List<D>... sources);

    void onRestoreInstanceState(Parcelable state);

    /**
     * Called from WheelPicker.onLayout after the frame lays out its children.
     */
    void applyCameraOffsets();

    /**
     * Called from WheelPicker.onMeasure after the frame measures itself.
     */
    void measureItems();

    boolean hasItems();

    void release();

}
