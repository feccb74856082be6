/*
 * Works like a fixed single-choice list of four rows, each inflated from item_add_care. A tap on a
 * row or a call to setSelectedPosition stores the index in selectedPosition and calls
 * notifyDataSetChanged. Every visible row is then rebound, and bindHolder sets the status image's
 * selected state only on the row at that index. Because selectedPosition starts at 0, the first
 * row is shown as selected before any choice is made.
 */
package com.hikvision.owner.function.care.add.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.message.bean.MessageRes;

import java.util.List;

/**
 * 设备关注选择角色Adapter
 */

public class SearchAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ITEM = 0x00;

    private static final int TYPE_ADD = 0x01;

    /**
     * Fixed row count; there is no setter for it here, so the list always reports four rows.
     */
    private int itemCount = 4;

    private OnSelectListener listener;

    private boolean editable;//是否可编辑

    public void setRows(List<MessageRes.RowsBean> list) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createHolder always builds a SearchViewHolder, so every holder passed in can be cast.
        SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
        bindHolder(searchViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    int selectedPosition;

    public SearchViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_care, parent, false);
        SearchViewHolder holder = new SearchViewHolder(view);
        return holder;
    }

    /**
     * Rebinding replaces the click listener, so a recycled view always reports the position it was
     * last bound to.
     */
    public void bindHolder(SearchViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        // The selected state is set on both branches, so a recycled view never keeps the selection
        // of its previous row.
        if (selectedPosition == position) {
            holder.statusImage.setSelected(true);
        } else {
            holder.statusImage.setSelected(false);
        }

    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        ImageView statusImage;

        SearchViewHolder(View itemView) {
            super(itemView);
            statusImage = itemView.findViewById(R.id.iv_image_user_status);

        }
    }

    /**
     * Any index outside 0..3 leaves no row marked after the refresh.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return editable;
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }


}
