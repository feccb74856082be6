/*
 * Serves consecutive integers starting at minValue as list items, each shown as text in an
 * inflated row layout. getCount sizes the range from the two bounds and getItem maps a position to
 * its number. getView reuses a recycled row through the holder stored in its tag before writing
 * the number as text.
 */
package com.hikvision.owner.widget.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.owner.R;

/**
 * collection of values
 *
 */
public class TextItemAdapter extends ObservableBaseAdapter {

    private static final int DEFAULT_MIN = 0;

    private static final int DEFAULT_MAX = 9;

    private static final int DEFAULT_STEP = 1;

    private LayoutInflater inflater;

    private int minValue;

    private int maxValue;

    private int stepSize = DEFAULT_STEP;


    /**
     * construct an adapter with range [min...max]
     *
     * @param min the min value
     * @param max the max value
     */
    public TextItemAdapter(Context context, int min, int max) {
        minValue = min;
        maxValue = max;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Default constructor
     */
    public TextItemAdapter(Context context) {
        this(context, DEFAULT_MIN, DEFAULT_MAX);
    }

    @Override
    public int getCount() {
        // The range is inclusive at both ends, so the default 0..9 gives |9 - 0| + 1 = 10 items.
        return Math.abs(maxValue - minValue) + 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0..getCount()-1 yield 0 instead of throwing; inside the range,
        // position 3 with minValue 0 yields 3.
        if (position >= 0 && position < getCount()) {
            return minValue + position;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        if (convertView != null) {
            // A recycled row already carries its holder from the branch below, so the text view
            // lookup runs only once per inflated row.
            holder = (ViewHolder2) convertView.getTag();
        } else {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.ym_basiclib_default_text_item_layout, null);
            holder.textView = (TextView) convertView.findViewById(R.id.default_text_item);
            convertView.setTag(holder);
        }
        holder.textView.setText(String.valueOf(getItem(position)));
        return convertView;
    }

    private static class ViewHolder2 {
        TextView textView;
    }
}
