/*
 * Drives a single-choice RecyclerView list whose row count is just a number, 20 by default and
 * changeable through setItemCount, with every row inflated from item_add_care. The choice lives in
 * selectedPosition, which the row click handler and setSelectedPosition both write. After each
 * write notifyDataSetChanged rebinds every visible row, and bindHolder marks only the row whose
 * position matches as selected. selectedPosition starts at 0, so the first row shows as chosen
 * until another is picked.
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

public class AddCareAdapter extends RecyclerView.Adapter {

    private static final int TYPE_ITEM = 0x00;

    private static final int TYPE_ADD = 0x01;

    /**
     * Row count reported to RecyclerView; no list backs it, so rows differ only in their selected
     * state.
     */
    private int itemCount = 20;

    private OnSelectListener listener;

    private boolean editable;//是否可编辑

    public void setRows(List<MessageRes.RowsBean> list){

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder hands back an AddCareViewHolder for every view type, so this cast
        // holds for each holder.
        AddCareViewHolder addCareViewHolder = (AddCareViewHolder) holder;
        bindHolder(addCareViewHolder, position);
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

    /**
     * viewType is not read; every row uses the same layout.
     */
    public AddCareViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_care, parent, false);
        AddCareViewHolder holder = new AddCareViewHolder(view);
        return holder;
    }

    /**
     * position is final so the click listener can capture it; the listener is replaced on each
     * bind, so a recycled view reports the position of its latest bind.
     */
    public void bindHolder(AddCareViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full refresh is needed so the previously chosen row is rebound and cleared
                // too; picking row 3 while row 0 is chosen rebinds both.
                notifyDataSetChanged();
            }
        });
        if(selectedPosition == position){
            holder.statusImage.setSelected(true);
        }else {
            holder.statusImage.setSelected(false);
        }

    }

    /**
     * Only stores the count and does not notify, so the caller must refresh the list for a new
     * size to show.
     */
    public void setItemCount(int count) {
        this.itemCount = count;
    }

    class AddCareViewHolder extends RecyclerView.ViewHolder {
        ImageView statusImage;

        AddCareViewHolder(View itemView) {
            super(itemView);
            statusImage = itemView.findViewById(R.id.iv_image_user_status);

        }
    }

    /**
     * A position that matches no row, such as -1, leaves every row unselected after the refresh.
     */
    public void setSelectedPosition( int position ){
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
