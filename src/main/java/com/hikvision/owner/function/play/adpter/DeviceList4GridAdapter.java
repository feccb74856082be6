/*
 * Shows a grid of camera channels, one tile per DeviceObj, with name, snapshot, offline label and
 * play or now-playing marker. Callers change item state through markPlaying, markChannelOnline,
 * markChannelOffline and updatePicUrl. Each finds items by equal channel id and mutates the shared
 * DeviceObj objects in the inherited items list. It then asks RecyclerView to redraw, and
 * bindGridHolder turns that state into view visibility.
 */
package com.hikvision.owner.function.play.adpter;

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

public class DeviceList4GridAdapter extends BaseRecyclerAdapter<DeviceObj, RecyclerView.ViewHolder> {

    /**
     * Kept to inflate tiles and to give Glide a context in bindGridHolder.
     */
    Context context2;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGridHolder((GridItemHolder)holder, position);
    }

    /**
     * Only one item can be marked playing. Every item is cleared first and then any item whose id
     * equals the device's id is set. A device with a null id therefore clears all markers and sets
     * none. The whole list is redrawn because any row may have changed.
     */
    public void markPlaying(DeviceObj device) {
        if (items != null) {
            for (DeviceObj obj : items) {
                obj.isPlaying = false;
                if (device.getChannelId() == null) {
                    continue;
                }
                if (obj.getChannelId().equals(device.getChannelId())) {
                    obj.isPlaying = true;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Status 1 is what bindGridHolder treats as online. Every item with an equal id is updated,
     * not just the first.
     */
    public void markChannelOnline(DeviceObj device) {
        if (items != null) {
            for (DeviceObj obj : items) {
                if (device.getChannelId() == null) {
                    continue;
                }
                if (obj.getChannelId().equals(device.getChannelId())) {
                    obj.setChannelStatus(1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Stores -1, so bindGridHolder shows the offline label and hides the play button for the
     * matching items.
     */
    public void markChannelOffline(DeviceObj device) {
        if (items != null) {
            for (DeviceObj obj : items) {
                if (device.getChannelId() == null) {
                    continue;
                }
                if (obj.getChannelId().equals(device.getChannelId())) {
                    obj.setChannelStatus(-1);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Stops at the first matching item and redraws only that row. A null cameraId or a null items
     * list changes nothing.
     */
    public void updatePicUrl(String cameraId, String picUrl) {
        if (cameraId == null) {
            return;
        }
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                DeviceObj obj = items.get(i);
                if (obj != null && cameraId.equals(obj.getChannelId())) {
                    obj.setPicUrl(picUrl);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridHolder(parent, viewType);
    }

    public DeviceList4GridAdapter(Context context) {
        super(context);
        this.context2 = context;
    }

    public GridItemHolder createGridHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context2).inflate(R.layout.device_grid_item, parent, false);
        return new GridItemHolder(rootView);
    }

    /**
     * Any status other than 1 shows the offline label. When not playing, the play button shows
     * only for status 1. A playing item hides the button and shows the playing background whatever
     * its status. For example, status -1 and not playing shows the label and hides both the button
     * and the background.
     */
    public void bindGridHolder(GridItemHolder holder, int position) {
        DeviceObj deviceObj = items.get(position);
        holder.nameText.setText(deviceObj.getChannelName());
        int channelStatus = deviceObj.getChannelStatus();
        if (channelStatus == 1) {
            holder.onlineText.setVisibility(View.GONE);
        } else {
            holder.onlineText.setVisibility(View.VISIBLE);
        }
        if (!deviceObj.isPlaying) {
            holder.playButton.setVisibility(deviceObj.getChannelStatus() == 1 ? View.VISIBLE : View.GONE);
            holder.playingBg.setVisibility(View.GONE);
        } else {
            holder.playButton.setVisibility(View.GONE);
            holder.playingBg.setVisibility(View.VISIBLE);
        }
        // Glide caches the center-cropped result on disk and shows camera_default while loading
        // and on failure.
        Glide.with(context2)
                .load(deviceObj.getPicUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.camera_default)
                .error(R.drawable.camera_default)
                .into(holder.picView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up the tile's child views once per holder, so binding only sets their text, visibility
     * and image.
     */
    class GridItemHolder extends RecyclerView.ViewHolder {
        TextView onlineText;
        TextView nameText;
        ImageView picView;
        ImageView playButton;
        View playingBg;

        public GridItemHolder(View itemView) {
            super(itemView);
            onlineText = itemView.findViewById(R.id.isOnline);
            nameText = itemView.findViewById(R.id.name);
            picView = itemView.findViewById(R.id.devicePic);
            playButton = itemView.findViewById(R.id.play_btn);
            playingBg = itemView.findViewById(R.id.videoPlayingBg);
        }
    }
}
