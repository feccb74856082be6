/*
 * Binds DeviceObj rows to a compact name-only list whose background shows which channel is
 * playing. markPlaying moves the isPlaying flag between objects, and bindViewHolder picks the
 * drawable from that flag.
 */
package com.hikvision.owner.function.video.realplay.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.commonlib.widget.recyclerview.BaseRecyclerAdapter;
import com.hikvision.owner.R;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;

/**
 * 设备列表适配器（小，列表形式）
 * Compact list adapter; the name's background is the only sign of the playing channel.
 */

public class DeviceListAdapter extends BaseRecyclerAdapter<DeviceObj, RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ListViewHolder instances.
        bindViewHolder((ListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createListViewHolder(parent, viewType);
    }

    /**
     * 将正在播放的设备标记到列表项中
     */
    public void markPlaying(DeviceObj target) {
        // Same clear-then-set pass as the grid adapter: only the items sharing target's channel id
        // stay marked, and a null id on target clears them all.
        if (items != null) {
            for (DeviceObj device : items) {
                device.isPlaying = false;
                 if (target.getChannelId() != null &&
                         device.getChannelId().equals(target.getChannelId())) {
                    device.isPlaying = true;
                }
            }
            notifyDataSetChanged();
        }
    }

    public DeviceListAdapter(Context context) {
        super(context);
    }

    public ListViewHolder createListViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated unattached so the RecyclerView supplies its layout params and
        // attaches it.
        return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.device_list_item, parent, false));
    }

    public void bindViewHolder(ListViewHolder viewHolder, int position) {
        DeviceObj deviceObj = items.get(position);
        viewHolder.nameView.setText(deviceObj.getChannelName());
        // Both branches set a background, so a recycled row that was playing never keeps the
        // highlighted drawable after it is rebound to an idle device.
        if (deviceObj.isPlaying) {
            viewHolder.nameView.setBackground(context.getDrawable(R.drawable.device2_item_bg));
        } else {
            viewHolder.nameView.setBackground(context.getDrawable(R.drawable.device2_item_bg2));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ListViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
