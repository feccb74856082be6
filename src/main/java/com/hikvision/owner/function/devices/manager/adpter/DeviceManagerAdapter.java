/*
 * Shows a list of devices in a RecyclerView, one item_device_info row per entry, and reports row
 * taps by position to an optional listener. setDevices replaces the whole backing list and
 * triggers a full refresh. The adapter's create and bind overrides hand off to
 * createItemViewHolder and bindItemView, which fill each row's title from the device name and its
 * info line with a fixed label.
 */
package com.hikvision.owner.function.devices.manager.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.owner.NavUtils;
import com.hikvision.owner.R;
import com.hikvision.owner.function.devices.manager.bean.DeviceListInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 until setDevices is called.
     */
    private List<DeviceListInfo.DeviceInfoDetail> devices = new ArrayList<>();

    private OnItemClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DeviceViewHolder instances.
        bindItemView((DeviceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public DeviceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_info, parent, false);
        return new DeviceViewHolder(view);
    }

    public void bindItemView(DeviceViewHolder holder, final int position) {
        DeviceListInfo.DeviceInfoDetail deviceInfo = devices.get(position);
        holder.titleView.setText(NavUtils.valueOrEmpty(deviceInfo.getDevName()));
        holder.infoView.setText("室内机");
        // A new listener is set on every bind, and the position it captures is the one at bind
        // time, so the reported index matches the list as it was when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setOnItemClickListener is called are ignored.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    public void setDevices(List<DeviceListInfo.DeviceInfoDetail> devices) {
        // The caller's list is kept by reference rather than copied, so later edits to it show
        // only after another notify call.
        this.devices = devices;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView infoView;
        TextView subInfoView;
        ImageView editIcon;
        TextView shareTagView;

        /**
         * Looks up the row's child views once per holder so bindItemView does not search the view
         * tree on every bind; only the title and info views are written by bindItemView.
         */
        DeviceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_device_title);
            infoView = itemView.findViewById(R.id.tv_device_info_1);
            subInfoView = itemView.findViewById(R.id.tv_device_info_2);
            editIcon = itemView.findViewById(R.id.id_device_info_edit);
            shareTagView = itemView.findViewById(R.id.tv_device_share_tag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
