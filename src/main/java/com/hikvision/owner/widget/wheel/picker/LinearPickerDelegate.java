/*
 * Builds a flat picker: one WheelView per supplied list, laid side by side in an equal-width
 * horizontal row inside a container the constructor adds to the picker. Each wheel gets its own
 * DataAdapter, which asks the list's ViewFactory items to create or rebind row views. Columns are
 * independent, so selecting in one changes no other. Saving, restoring, measuring and cyclic mode
 * do nothing here.
 */
package com.hikvision.owner.widget.wheel.picker;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hikvision.owner.widget.wheel.adapter.ObservableBaseAdapter;
import com.hikvision.owner.widget.wheel.item.ViewFactory;
import com.hikvision.owner.widget.wheel.view.WheelView;

import java.util.LinkedList;
import java.util.List;

class LinearPickerDelegate extends AbstractWheelPickerDelegate {
    private ViewGroup container;
    private Context context5;

    public LinearPickerDelegate(WheelPicker picker, Context context) {
        super(picker, context);
        this.context5 = context;
        ViewGroup parent = picker;
        container = new LinearLayout(context5);
        ((LinearLayout) container).setGravity(Gravity.NO_GRAVITY);
        // Keeps the parent from saving or restoring state into the container and its wheels.
        container.setSaveFromParentEnabled(false);
        parent.addView(container);
    }

    @Override
    public <D extends ViewFactory> void setDataSource(List<D>[] sources) {
        // Drops the wheels of any earlier call, so repeated calls rebuild the row instead of
        // appending to it.
        container.removeAllViews();

        wheelViews = new LinkedList<>();

        for (int i = 0; i < sources.length; i++) {
            List<D> columnItems = sources[i];
            DataAdapter<D> adapter = new DataAdapter<>();

            adapter.setItems(columnItems);

            WheelView wheelView = new WheelView(context5);

            // Zero width with weight 1 gives every wheel an equal share of the row's width, so
            // three lists give three thirds.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            wheelView.setLayoutParams(params);
            wheelView.setAdapter(adapter);
            wheelView.setSelectItem(0);
            wheelViews.add(wheelView);
            container.addView(wheelView);
        }
    }

    @Override
    public void measureItems() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void setCyclic(boolean enabled) {

    }

    @Override
    public Parcelable onSaveInstanceState(Parcelable superState) {
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

    }

    @Override
    public boolean hasItems() {
        return false;
    }

    private class DataAdapter<T extends ViewFactory> extends ObservableBaseAdapter {

        private List<T> items;

        /**
         * Sends no change notice, unlike NodeAdapter.setNodes; it is only called before the
         * adapter is attached to its wheel.
         */
        void setItems(List<T> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView != null) {
                // A recycled view is rebound to the item at this position; only when there is no
                // recycled view does the item build a new one.
                items.get(position).bindView(parent, convertView, position);
            } else {
                convertView = items.get(position).createView(parent);
            }
            return convertView;
        }
    }

}
