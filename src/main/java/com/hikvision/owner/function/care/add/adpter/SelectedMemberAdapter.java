/*
 * Shows a growing strip of rows inflated from item_image_selected, starting at two. The only state
 * is count, which getItemCount reports directly. A tap on any row adds one to count and refreshes
 * the whole list, so two rows become three after the first tap and four after the second. Each
 * holder is a bare wrapper around its row view.
 */
package com.hikvision.owner.function.care.add.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.owner.R;
import com.hikvision.owner.function.message.bean.MessageRes;

import java.util.List;

/**
 * 设备关注选择角色Adapter
 */

public class SelectedMemberAdapter extends RecyclerView.Adapter {

    /**
     * Starts at 2 and is only ever increased, by row taps.
     */
    private int count = 2;

    private MemberListener listener;

    public void setRows(List<MessageRes.RowsBean> list) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createHolder always returns a MemberViewHolder, so the cast holds.
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        bindHolder(memberViewHolder, position);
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
        return count;
    }

    public MemberViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selected, parent, false);
        MemberViewHolder holder = new MemberViewHolder(view);
        return holder;
    }

    /**
     * The tap handler ignores which row was tapped; every row grows the list by one.
     */
    public void bindHolder(MemberViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count ++ ;
                // Needed so RecyclerView asks getItemCount again and lays out the extra row.
                notifyDataSetChanged();
            }
        });

    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        MemberViewHolder(View itemView) {
            super(itemView);

        }
    }


    public void setListener(MemberListener listener) {
        this.listener = listener;
    }




    public interface MemberListener {
        void onSelect(int position);
    }


}
