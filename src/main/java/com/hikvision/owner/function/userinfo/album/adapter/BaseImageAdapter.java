/*
 * Base list adapter for image grids. getView gets a ViewHolder2 for the position, reusing the one
 * stored on a recycled convertView, and then lets the subclass fill it through bindItem. The item
 * list is kept by reference, not copied, so changes the caller makes appear after
 * notifyDataSetChanged.
 */
package com.hikvision.owner.function.userinfo.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseImageAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected Context mContext;
    protected LayoutInflater inflater;
    protected final int layoutId;

    public BaseImageAdapter(Context context, List<T> items, int layoutId) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder = createViewHolder(position, convertView, parent);
        // bindItem runs on every getView, including for recycled rows, so subclasses must reset
        // any state left by an earlier item.
        bindItem(viewHolder, getItem(position));
        return viewHolder.getConvertView();

    }

    /**
     * 创建ViewHolder
     */
    private ViewHolder2 createViewHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder = ViewHolder2.get(mContext, convertView, parent, layoutId, position);
        return viewHolder;
    }


    public abstract void bindItem(ViewHolder2 holder, T t);
}
