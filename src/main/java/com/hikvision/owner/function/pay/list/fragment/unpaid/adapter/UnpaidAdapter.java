/*
 * Shows a list of unpaid bills in a RecyclerView. setItems replaces the adapter's own copy of the
 * bills and refreshes the list. onCreateViewHolder inflates one item row into an UnpaidVH, and
 * onBindViewHolder fills that row's texts from the bill at the same position. Taps on a row or on
 * its pay button are passed by position to the listener registered through
 * setOnItemActionListener; with no listener set, taps do nothing.
 */
package com.hikvision.owner.function.pay.list.fragment.unpaid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 未缴账单的adapter
 */

public class UnpaidAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this copy of the bills. It starts empty, so getItemCount returns 0 until
     * setItems is called.
     */
    private List<PayBean> payList = new ArrayList<>();
    private OnItemActionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder, which only builds
        // UnpaidVH.
        bindItem((UnpaidVH) holder, position);
    }

    @Override
    public int getItemCount() {
        return payList.size();
    }

    public UnpaidVH createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_unpaid_list, parent, false);
        UnpaidVH holder = new UnpaidVH(itemView);

        return holder;
    }

    public void bindItem(UnpaidVH holder, final int position) {
        PayBean payBean = payList.get(position);
        holder.titleView.setText(payBean.getBillName());
        holder.timeView.setText(payBean.getCreateTime());
        holder.positionView.setText(payBean.getBuildUnitRoomName());
        holder.priceView.setText(payBean.getAmountPaid());

        // The position captured here is the one from bind time, and it indexes the list as it
        // stood then.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        holder.payView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayClick(position);
            }
        });
    }

    /**
     * Copies the given items into the owned list instead of keeping the caller's list, so later
     * changes to the caller's list do not show until setItems runs again. A null argument makes
     * addAll throw.
     */
    public void setItems(List<PayBean> payList) {
        this.payList.clear();
        this.payList.addAll(payList);
        notifyDataSetChanged();
    }

    /**
     * Holds the five text views of one row, looked up once when the row is created, so binding
     * does not search the layout again.
     */
    public static class UnpaidVH extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView positionView;
        TextView priceView;
        TextView payView;

        public UnpaidVH(final View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_unpaid_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_unpaid_time);
            positionView = (TextView) itemView.findViewById(R.id.tv_unpaid_position);
            priceView = (TextView) itemView.findViewById(R.id.tv_unpaid_price);
            payView = (TextView) itemView.findViewById(R.id.tv_unpaid_pay);
        }
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the adapter position of the tapped row, which indexes the list last
     * passed to setItems.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);

        void onPayClick(int position);
    }
}
