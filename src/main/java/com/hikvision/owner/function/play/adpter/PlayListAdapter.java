/*
 * Lists device channel names as rows of text and reports a tapped row's position to an optional
 * listener. The list is replaced through setDevices, and a null list shows no rows.
 */
package com.hikvision.owner.function.play.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.video.realplay.bean.DeviceObj;

import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; setDevices redraws every row.
     */
    private List<DeviceObj> devices;

    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ListItemHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        if (devices == null) {
            return 0;
        }
        return devices.size();
    }

    public ListItemHolder createItemHolder(ViewGroup parent, int viewType) {
        ListItemHolder holder = new ListItemHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_video_list, parent, false));
        return holder;
    }


    /**
     * The listener gets the position this row was bound at. A listener set after binding is still
     * used, because it is read at click time.
     */
    public void bindItem(ListItemHolder holder, int position) {
        final DeviceObj device = devices.get(position);
        holder.titleText.setText(device.getChannelName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setDevices(List<DeviceObj> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    class ListItemHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ListItemHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_play_list_title);
        }
    }
}
