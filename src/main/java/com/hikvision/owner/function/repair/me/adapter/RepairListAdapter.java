/*
 * Shows repair orders as list rows, each with a status label whose text and color come from the
 * order's status code, the repair description, and a formatted creation time. Rows reuse inflated
 * views through a holder kept in the view's tag. setItems swaps in a new backing list and asks the
 * list to redraw.
 */
package com.hikvision.owner.function.repair.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.repair.datetime.RepairUtil;
import com.hikvision.owner.function.repair.me.bean.RepairInfoList;

import java.util.ArrayList;
import java.util.List;

public class RepairListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until setItems is called.
     */
    List<RepairInfoList.RepairInfoDetail> items = new ArrayList<>();

    public RepairListAdapter() {}

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * The first time a row is drawn, the item layout is inflated without attaching it to the
     * parent, and its holder is stored in the tag; a recycled view gets its holder back from the
     * tag, so findViewById runs once per inflated row.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        RepairListAdapter.ViewHolder2 viewHolder2;
        if(view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_repair, viewGroup, false);
            viewHolder2 = new RepairListAdapter.ViewHolder2(view);
            view.setTag(viewHolder2);
        } else {
            viewHolder2 = (RepairListAdapter.ViewHolder2)view.getTag();
        }

        RepairInfoList.RepairInfoDetail detail = (RepairInfoList.RepairInfoDetail)this.items.get(i);
        // Codes "0" to "4" map to pending, processing, processed, closed and revoked, each with
        // its own color (closed and revoked share grey). Any other code, including null, sets
        // neither text nor color, so the label keeps whatever the reused view last held.
        if("0".equals(detail.getOrderStatus())) {
            viewHolder2.statusView.setText("待受理");
            viewHolder2.statusView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.color_ff1a00));
        } else if("1".equals(detail.getOrderStatus())) {
            viewHolder2.statusView.setText("处理中");
            viewHolder2.statusView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.color_F5A623));
        } else if("2".equals(detail.getOrderStatus())) {
            viewHolder2.statusView.setText("已处理");
            viewHolder2.statusView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.color_08C979));
        } else if("3".equals(detail.getOrderStatus())) {
            viewHolder2.statusView.setText("已关闭");
            viewHolder2.statusView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.color_999999));
        } else if("4".equals(detail.getOrderStatus())) {
            viewHolder2.statusView.setText("已撤销");
            viewHolder2.statusView.setTextColor(viewGroup.getContext().getResources().getColor(R.color.color_999999));
        }

        viewHolder2.contentView.setText(detail.getRepairDetail());
        // The raw create time goes through RepairUtil.formatDate before display.
        viewHolder2.timeView.setText(RepairUtil.formatDate(detail.getOrderCreateTime()));
        return view;
    }

    /**
     * Keeps the caller's list itself, not a copy. It must not be null, because getCount calls size
     * on it.
     */
    public void setItems(List<RepairInfoList.RepairInfoDetail> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the three text views of one row so getView can fill them without looking them up
     * again.
     */
    class ViewHolder2 {
        TextView timeView;
        TextView contentView;
        TextView statusView;

        ViewHolder2(View view) {
            this.statusView = (TextView)view.findViewById(R.id.tv_lock_type);
            this.contentView = (TextView)view.findViewById(R.id.tv_lock_message_content);
            this.timeView = (TextView)view.findViewById(R.id.tv_lock_message_time);
        }
    }
}
