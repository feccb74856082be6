/*
 * Binds each DeviceObj in the inherited items list to a thumbnail row and keeps three per-channel
 * values in the rows current: the playing mark, the online status and the picture address. Each
 * mark method walks the list comparing channel ids, changes the DeviceObj in place and asks
 * RecyclerView to redraw. bindViewHolder then derives every view's visibility and the picture from
 * those fields, so the mark methods never touch views directly.
 */
package com.hikvision.owner.function.video.realplay.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.commonlib.widget.recyclerview.BaseRecyclerAdapter;
import com.hikvision.owner.R;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;

/**
 * 设备列表适配器（大，默认，缩略图形式）
 * Rows of the thumbnail grid; each row shows the name, an offline label, a play button and a
 * playing overlay for one DeviceObj.
 */

public class DeviceList4GridAdapter extends BaseRecyclerAdapter<DeviceObj, RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GridViewHolder instances.
        bindViewHolder((GridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridViewHolder(parent, viewType);
    }


    /**
     * 将正在播放的设备标记到列表项中
     */
    public void markPlaying(DeviceObj target) {
        // Only one channel stays marked: every item is cleared first, then only items whose id
        // equals target's are set. If target has no channel id, every item ends up unmarked.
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

    /**
     * Sets status 1 on items with a matching channel id. A null id on target changes nothing, but
     * the whole list is still redrawn.
     */
    public void markOnline(DeviceObj target) {
        if (items != null) {
            for (DeviceObj device : items) {
                if (target.getChannelId() != null &&
                        device.getChannelId().equals(target.getChannelId())) {
                   device.setChannelStatus(1);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void markOffline(DeviceObj target) {
        if (items != null) {
            for (DeviceObj device : items) {
                if (target.getChannelId() != null &&
                        device.getChannelId().equals(target.getChannelId())) {
                    // Any status other than 1 counts as offline in bindViewHolder, so -1 shows the
                    // offline label and hides the play button on the next bind.
                    device.setChannelStatus(-1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Updates only the first row whose channel id equals channelId and redraws just that row.
     * Later rows with the same id keep their old address, and a null channelId or no match changes
     * nothing.
     */
    public void updatePicUrl(String channelId, String picUrl) {
        if (channelId == null) {
            return;
        }
        if (items != null) {
            for (int i = 0 ; i < items.size(); i++) {
                DeviceObj device = items.get(i);
                if (device != null && channelId.equals(device.getChannelId())) {
                    device.setPicUrl(picUrl);
                    notifyItemChanged(i);
                    return;
                }
            }

        }
    }

    public DeviceList4GridAdapter(Context context) {
        super(context);
    }

    public GridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout params from the
        // RecyclerView, which attaches the row itself.
        return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.device_grid_item, parent, false));
    }

    public void bindViewHolder(GridViewHolder viewHolder, int position) {
        DeviceObj deviceObj = items.get(position);
        viewHolder.nameView.setText(deviceObj.getChannelName());

        // Status 1 means online; every other value shows the offline label.
        if (deviceObj.getChannelStatus() == 1) { //在线
            viewHolder.onlineLabel.setVisibility(View.GONE);
        } else {
            viewHolder.onlineLabel.setVisibility(View.VISIBLE);
        }

        // Play button and overlay never show together. A playing row shows only the overlay; an
        // idle row shows the button only when its status is 1, so an offline idle row shows
        // neither.
        if (deviceObj.isPlaying) {      // 正在播放，隐藏播放按钮
            viewHolder.playButton.setVisibility(View.GONE);
            viewHolder.playingBg.setVisibility(View.VISIBLE);
        } else {      // 处于非播放状态
            viewHolder.playButton.setVisibility(deviceObj.getChannelStatus() == 1?View.VISIBLE : View.GONE);
            viewHolder.playingBg.setVisibility(View.GONE);
        }

        // RESULT caches the center-cropped image on disk, and the same default camera drawable
        // stands in while loading and after a failed load.
        Glide.with(context)
                .load(deviceObj.getPicUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.camera_default)
                .error(R.drawable.camera_default)
                .into(viewHolder.picView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated so that binding does no
     * id searches.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        TextView onlineLabel;
        ImageView playButton;
        TextView nameView;
        ImageView picView;
        View playingBg;

        public GridViewHolder(View itemView) {
            super(itemView);
            onlineLabel = (TextView) itemView.findViewById(R.id.isOnline);
            nameView = (TextView) itemView.findViewById(R.id.name);
            picView = (ImageView) itemView.findViewById(R.id.devicePic);
            playButton = (ImageView) itemView.findViewById(R.id.play_btn);
            playingBg = itemView.findViewById(R.id.videoPlayingBg);
        }
    }
}
