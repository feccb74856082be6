/*
 * Renders MessageRes rows in a RecyclerView and forwards row taps to a listener. setData stores
 * the given list by reference, so the activity can append rows and call notifyDataSetChanged
 * without setting it again. Each bind fills a ViewHolder2 with the read state, title, content,
 * time and type icon. It also attaches a click handler that carries the row's position.
 */
package com.hikvision.owner.function.lock.message.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.message.bean.MessageRes;
import com.hikvision.owner.function.message.icon.MessageIconHelper;

import java.util.List;

public class LockMessageAdapter extends RecyclerView.Adapter {
    private List<MessageRes.RowsBean> items;
    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view holder comes from createItemViewHolder, so the cast to ViewHolder2 holds.
        bindItemView((ViewHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // With no list yet, as before the first page arrives, the adapter counts zero rows.
        return items == null ?  0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public ViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lock_message, parent, false);
        ViewHolder2 viewHolder2 = new ViewHolder2(itemView);
        return viewHolder2;
    }

    public void bindItemView(ViewHolder2 viewHolder, final int position) {
        MessageRes.RowsBean bean = items.get(position);
        // State 1 means read. The unread marker is made INVISIBLE rather than GONE, so it keeps
        // its space and the text does not shift between read and unread rows.
        if (bean.getMessageState() == 1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
        }
        viewHolder.titleView.setText(bean.getMessageTitle());
        viewHolder.contentView.setText(bean.getMessageContent());
        viewHolder.timeView.setText(bean.getMessageTime());

        MessageIconHelper.setMessageIcon(
                items.get(position).getMessageType(), viewHolder.typeIcon);
        // The handler captures the position at bind time. In the shown code the list changes only
        // through full notifyDataSetChanged calls, which rebind every row, so the captured
        // position matches the row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Stores the caller's list itself and redraws; passing null shows an empty list.
     */
    public void setData(List<MessageRes.RowsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView titleView;
        TextView contentView;
        TextView timeView;
        ImageView typeIcon;

        ViewHolder2(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_message_icon);
            typeIcon = itemView.findViewById(R.id.iv_message_type);
            titleView = itemView.findViewById(R.id.tv_lock_type);
            contentView = itemView.findViewById(R.id.tv_lock_message_content);
            timeView = itemView.findViewById(R.id.tv_lock_message_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int adapterPosition);
    }
}
