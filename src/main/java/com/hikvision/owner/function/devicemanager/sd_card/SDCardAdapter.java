/*
 * Lists one row per storage card. The row's text and format button are chosen from SDObj.status.
 * Rows are recycled through an ItemHolder kept in the view's tag. A format click posts the row
 * position on EventBus under tag "Format", which SDCardActivity.onFormatRequested handles.
 */
package com.hikvision.owner.function.devicemanager.sd_card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.owner.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SDCardAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<SDObj> items;

    /**
     * Overwrites every card status with a switch state: false becomes 4 and true becomes 5.
     * bindStatus turns these into the recording texts, replacing any card state, and the list is
     * redrawn.
     */
    public void setAllItemStatus(boolean isChecked) {
        if (items == null) return;
        for (SDObj item : items) {
            if (!isChecked) {
                item.status = 4;
            } else {
                item.status = 5;
            }
        }
        notifyDataSetChanged();
    }

    Context context;

    public SDCardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter. It
     * does not notify, so the caller must call notifyDataSetChanged.
     */
    public void setItems(List<SDObj> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SDObj item = items.get(position);
        ItemHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sd_item, parent, false);
            // The position passed here is not used. The click reads the tag that getView resets on
            // each bind, so a recycled row posts its current position.
            holder = createHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        holder.formatLayout.setTag(position);
        bindStatus(holder, item);
        return convertView;
    }

    private static class ItemHolder {
        private TextView statusText;
        private LinearLayout formatLayout;
    }

    private ItemHolder createHolder(View v, int position) {
        final ItemHolder holder = new ItemHolder();
        holder.statusText = (TextView) v.findViewById(R.id.text1);
        holder.formatLayout = (LinearLayout) v.findViewById(R.id.l2);
        // Hides the button and shows the formatting text at once, before the next status load
        // confirms it.
        holder.formatLayout.setOnClickListener(view -> {
            int index = (int) view.getTag();
            holder.formatLayout.setVisibility(View.GONE);
            holder.statusText.setText(R.string.device_fotmat_0);
            // Posts the position, which the activity passes to formatStorage as the storage index;
            // the second row posts 1.
            EventBus.getDefault().post(index, "Format");
        });
        return holder;
    }

    /**
     * Statuses 1 and 2 show the format button. Status 3 shows the text plus the rate, so a rate of
     * 40 reads "...40%". Values outside 0–5 keep whatever the recycled row showed before.
     */
    private void bindStatus(ItemHolder holder, SDObj item) {
        if (item.status == 0) {
            holder.formatLayout.setVisibility(View.GONE);
            holder.statusText.setText(R.string.device_useing);
        } else if (item.status == 1) {
            holder.formatLayout.setVisibility(View.VISIBLE);
            holder.statusText.setText(R.string.device_sd_error);
        } else if (item.status == 2) {
            holder.formatLayout.setVisibility(View.VISIBLE);
            holder.statusText.setText(R.string.device_not_format);
        } else if (item.status == 3) {
            holder.formatLayout.setVisibility(View.GONE);
            holder.statusText.setText(context.getString(R.string.device_format) + item.index + "%");
        } else if (item.status == 4) {
            holder.formatLayout.setVisibility(View.GONE);
            holder.statusText.setText(R.string.device_save_activity);
        } else if (item.status == 5) {
            holder.formatLayout.setVisibility(View.GONE);
            holder.statusText.setText(R.string.device_save_full);
        }
    }

}
