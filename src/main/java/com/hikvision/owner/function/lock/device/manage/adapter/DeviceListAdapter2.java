/*
 * Shows lock records in an Android list, one row per record with its device name and model.
 * getView reuses recycled rows through a holder stored in the row's tag, so the two view lookups
 * run only when a row is first inflated. updateDevices refills the same list the adapter was built
 * with, then tells attached views to redraw.
 */
package com.hikvision.owner.function.lock.device.manage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.lock.bean.LockBean;

import java.util.List;

public class DeviceListAdapter2 extends BaseAdapter {
    /**
     * Held by reference, not copied, so updateDevices changes the caller's list too, and that list
     * must support clear and addAll.
     */
    private List<LockBean> devices;

    public DeviceListAdapter2(List<LockBean> devices) {
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder;
        // A null convertView means nothing can be recycled, so a row is inflated and its holder is
        // attached as the tag. Otherwise the tag from that earlier inflation is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_manager, parent, false);
            viewHolder = new ViewHolder2(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // position lies in 0 to getCount() - 1, so it always indexes the current list.
        LockBean device = devices.get(position);
        viewHolder.titleView.setText(device.getDeviceName());
        viewHolder.nameView.setText(device.getDeviceModel());
        return convertView;
    }

    class ViewHolder2 {
        TextView titleView;
        TextView nameView;

        ViewHolder2(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_device_manager_title);
            nameView = (TextView) view.findViewById(R.id.tv_device_manager_name);
        }
    }

    /**
     * clear runs before addAll, so list must be a different object from the held list. Passing the
     * same instance leaves the adapter empty.
     */
    public void updateDevices(List<LockBean> list) {
        devices.clear();
        devices.addAll(list);
        notifyDataSetChanged();
    }
}
