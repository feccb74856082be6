/*
 * RecyclerView adapter for a bill's fee lines. Each row binds one PaySubDetailBean's charge name
 * and amount into two TextViews that the ViewHolder looks up once. The adapter owns its list, and
 * setItems replaces its contents and redraws every row.
 */
package com.hikvision.owner.function.pay.sub.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.pay.sub.bean.PaySubDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单收费明细的adapter
 */
public class PayDetailAdapter extends RecyclerView.Adapter<PayDetailAdapter.DetailVH> {
    /**
     * An owned list that is never reassigned, so later changes to a caller's list do not affect
     * the rows.
     */
    private List<PaySubDetailBean> items = new ArrayList<>();

    @Override
    public DetailVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_sub_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailVH holder, int position) {
        PaySubDetailBean bean = items.get(position);
        holder.nameView.setText(bean.getChargeName());
        holder.amountView.setText(bean.getAmount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<PaySubDetailBean> items) {
        // Copies the caller's list rather than keeping it. A null argument throws from addAll.
        this.items.clear();
        this.items.addAll(items);
        // Full refresh, because no difference between old and new items is computed.
        notifyDataSetChanged();
    }

    static class DetailVH extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView amountView;

        DetailVH(View itemView) {
            super(itemView);
            // Lookups happen once per holder instead of on every bind.
            nameView = (TextView) itemView.findViewById(R.id.tv_sub_detail_name);
            amountView = (TextView) itemView.findViewById(R.id.tv_sub_detail_amount);
        }
    }
}
