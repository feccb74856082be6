/*
 * Lists strings, such as province names, and gives the one equal to the selected value its own
 * text color and background. setSelected stores the value and triggers a redraw, so the highlight
 * moves to the newly matching row.
 */
package com.hikvision.owner.function.visit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.owner.R;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;

    private String selected;

    public ProvinceAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        // Each call inflates a new row and ignores the recycled view, so one item's highlight
        // styling never carries over to another item.
        v = LayoutInflater.from(context).inflate(R.layout.layout_select_province_item, parent, false);
        TextView tv_text = v.findViewById(R.id.tv_text);
        String item = items.get(pos);
        tv_text.setText(item);
        // Calling equals on the item means that a null selected value highlights nothing.
        if (item.equals(selected))
            //设置被选中的背景
            {
            tv_text.setTextColor(context.getResources().getColor(R.color.color_BD9B74));
            tv_text.setBackground(context.getDrawable(R.drawable.shape_selelct_license_plate_num_bg));
        }
        return v;
    }

    public void setSelected(String selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
}
