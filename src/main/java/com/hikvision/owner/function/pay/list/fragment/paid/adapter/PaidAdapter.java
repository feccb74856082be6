/*
 * Shows paid bills in a RecyclerView, one row per PayBean held in the adapter's own list. setItems
 * replaces that list and redraws it. onBindViewHolder copies four text values from the bean into
 * the row's views. A tap on a row is passed on as its position to the optional ItemClickListener.
 */
package com.hikvision.owner.function.pay.list.fragment.paid.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.pay.list.fragment.unpaid.bean.PayBean;

import java.util.ArrayList;
import java.util.List;

public class PaidAdapter extends RecyclerView.Adapter<PaidAdapter.UnpaidVH> {

    /**
     * The adapter owns this list and setItems copies entries into it, so later changes to the
     * caller's list do not reach the view until setItems is called again.
     */
    private List<PayBean> payBeans = new ArrayList<>();

    @NonNull
    @Override
    public UnpaidVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_paid_list, parent, false);
        return new UnpaidVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UnpaidVH holder, int position) {
        // The position indexes straight into payBeans, so it must be below getItemCount.
        PayBean data = payBeans.get(position);
        holder.titleView.setText(data.getBillName());
        holder.timeView.setText(data.getUpdateTime());
        holder.positionView.setText(data.getBuildUnitRoomName());
        holder.priceView.setText(data.getAmountPaid());
        // The listener is read when the click happens, so a listener set after binding still gets
        // clicks; a click with no listener set is dropped.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return payBeans.size();
    }

    public void setItems(List<PayBean> items) {
        payBeans.clear();
        // Clearing happens first, so a null items argument throws here with the list already
        // emptied.
        payBeans.addAll(items);
        notifyDataSetChanged();
    }

    public static class UnpaidVH extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView positionView;
        TextView priceView;
        TextView payView;

        /**
         * The views are looked up once per holder, and every later bind of this holder reuses
         * them.
         */
        public UnpaidVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_paid_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_paid_time);
            positionView = (TextView) itemView.findViewById(R.id.tv_paid_position);
            priceView = (TextView) itemView.findViewById(R.id.tv_paid_price);
            payView = (TextView) itemView.findViewById(R.id.tv_unpaid_pay);
        }
    }

    /**
     * Null until setItemClickListener is called; setting null again stops clicks being passed on.
     */
    private PaidAdapter.ItemClickListener itemListener;

    public void setItemClickListener(PaidAdapter.ItemClickListener listener) {
        this.itemListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
