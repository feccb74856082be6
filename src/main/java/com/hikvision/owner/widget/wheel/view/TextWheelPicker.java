/*
 * Wraps a list of strings in an ObservableBaseAdapter for WheelView. The count and the items read
 * the list directly, ids are positions, and each row view is built from a StringItem. The list is
 * kept by reference, so edits to it reach the wheel only when it rebuilds, for example after
 * setTextList runs again.
 */
package com.hikvision.owner.widget.wheel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.owner.widget.wheel.adapter.ObservableBaseAdapter;
import com.hikvision.owner.widget.wheel.item.StringItem;

import java.util.List;

/**
 * A wheel of plain strings.
 */
public class TextWheelPicker extends WheelView {

    public TextWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(final List<String> texts) {
        setAdapter(new ObservableBaseAdapter() {
            @Override
            public int getCount() {
                return texts.size();
            }

            @Override
            public Object getItem(int position) {
                return texts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored and a new row view is made on each call; WheelView's
                // rebuild asks for each row once.
                return new StringItem(texts.get(position)).createView(parent);
            }
        });
    }
}
