/*
 * Drives a ten-row grid where positions 0 to 8 are care entries and position 9 is an add button.
 * getItemViewType picks the type from the position, and onCreateViewHolder inflates item_care or
 * item_care_add to match. A click is reported only when a CareListener is set. An entry click goes
 * to onItemClick, records selectedPosition and rebinds everything. A click on the add row goes to
 * onAddClick and leaves the selection alone. The editable flag decides on each bind whether an
 * entry's status image is shown, and if shown, whether it is marked as selected.
 */
package com.hikvision.owner.function.care.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.message.bean.MessageRes;

import java.util.List;

/**
 * 设备关注的Adapter
 */

public class CareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0x00;

    private static final int TYPE_ADD = 0x01;

    private CareListener listener;

    private boolean editable;//是否可编辑

    public void setRows(List<MessageRes.RowsBean> list) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Any type other than TYPE_ITEM falls to the add layout, so only the two types from
        // getItemViewType reach here.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_care, parent, false);
            holder = new CareViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_care_add, parent, false);
            holder = new AddViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set a tap does nothing at all, not even moving the selection.
                if (listener != null) {
                    // The type is read again at click time from the captured position, not from
                    // the holder's class.
                    int itemType = getItemViewType(position);
                    if (itemType == TYPE_ITEM) {
                        listener.onItemClick(position);
                        // Set after the listener call, so onItemClick sees the old
                        // selectedPosition if it reads it.
                        selectedPosition = position;
                        notifyDataSetChanged();
                    } else if (itemType == TYPE_ADD) {
                        listener.onAddClick();
                    }
                }
            }
        });
        // The add row has no status image, so only entry holders get the edit-mode treatment.
        if (holder instanceof CareViewHolder) {
            CareViewHolder careViewHolder = (CareViewHolder) holder;
            if (editable) {
                //编辑状态
                careViewHolder.statusImage.setVisibility(View.VISIBLE);
                // Both branches set the state, so a recycled entry does not keep another row's
                // selection.
                if (selectedPosition == position) {
                    careViewHolder.statusImage.setSelected(true);
                } else {
                    careViewHolder.statusImage.setSelected(false);
                }
            } else {
                // GONE, not INVISIBLE, so the image takes no space outside edit mode.
                careViewHolder.statusImage.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为添加按钮
        if (position == 9) {
            return TYPE_ADD;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    /**
     * Starts at 0, so the first entry is marked selected as soon as edit mode is turned on.
     */
    int selectedPosition;//记录选中的位置

    class CareViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage;
        ImageView statusImage;
        TextView nameText;
        ImageView typeImage;

        CareViewHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.iv_image_user);
            statusImage = itemView.findViewById(R.id.iv_image_user_status);
            nameText = itemView.findViewById(R.id.tv_user_name);
            typeImage = itemView.findViewById(R.id.iv_image_user_type);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        AddViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Unlike a click, this does not call the listener.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setListener(CareListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds all rows so status images appear or hide at once.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return editable;
    }

    public interface CareListener {
        void onItemClick(int position);

        void onAddClick();
    }


}
