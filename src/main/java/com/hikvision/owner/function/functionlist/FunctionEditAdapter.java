/*
 * RecyclerView adapter that shows FunctionInfo entries as icon-and-title cells in one of three
 * modes (normal, add, delete) and reports taps to one optional listener. setMode and setItems
 * change state and redraw the whole list. onBindViewHolder picks the cell background and which
 * corner badge is visible from the current mode, then wires click handlers that pass the position
 * the cell was bound at. As an ItemMoveListener it also swaps or removes entries in its own list
 * when drag or swipe events arrive. After setItems the list is the caller's own object, so changes
 * made on either side affect the other, though only the side that changes it calls notify.
 */
package com.hikvision.owner.function.functionlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.owner.R;
import com.hikvision.owner.function.functionlist.helper.ItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页服务列表
 */

public class FunctionEditAdapter extends RecyclerView.Adapter<FunctionEditAdapter.FunctionVH> implements ItemMoveListener {
    /**
     * Used to inflate cells and to resolve background colours.
     */
    private Context context;
    /**
     * Starts empty; setItems replaces it with the caller's list by reference rather than copying
     * it.
     */
    private List<FunctionInfo> items;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ADD = 1;
    public static final int MODE_DELETE = 2;
    /**
     * Expected to be one of the three MODE_ constants; any other value hits the default branch,
     * which leaves a recycled cell's previous badges and background as they were.
     */
    private int mode = MODE_NORMAL;

    public int getMode() {
        return mode;
    }

    /**
     * 设置列表适配器的编辑模式
     */
    public void setMode(int mode) {
        this.mode = mode;
        // Every cell's look depends on the mode, so the whole list is rebound instead of single
        // items.
        notifyDataSetChanged();
    }

    public FunctionEditAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public FunctionVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_function_edit, parent, false);
        return new FunctionVH(view);
    }

    @Override
    public void onBindViewHolder(FunctionVH holder, final int position) {
        // The position captured here is used by all three click lambdas below; they do not read
        // the holder's current adapter position.
        final FunctionInfo info = this.items.get(position);
        holder.mTitle.setText(info.getTitle());
        // The icon value is applied as the view's background resource, not as its image source.
        holder.mIcon.setBackgroundResource(info.getIcon());

        // Whole-cell taps are forwarded only in MODE_NORMAL; in add and delete modes only the
        // visible badge image responds.
        holder.itemView.setOnClickListener(v -> {
            if (mode != MODE_NORMAL) {
                return;
            }
            if (itemActionListener != null) {
                itemActionListener.onItemClick(position, info);
            }
        });

        holder.setPosition(position);
        // Example: in MODE_DELETE the cell gets the act_bg background, del_img becomes visible,
        // add_img is hidden, and tapping del_img calls onRemove with this bind position.
        switch (mode) {
            case MODE_NORMAL:
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.mColor_white));
                holder.del_img.setVisibility(View.GONE);
                holder.add_img.setVisibility(View.GONE);
                break;
            case MODE_ADD:
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.act_bg));
                holder.del_img.setVisibility(View.GONE);
                holder.add_img.setVisibility(View.VISIBLE);
                // A badge listener set on an earlier bind stays attached after a mode change, but
                // the badge is GONE in other modes, so it cannot be tapped.
                holder.add_img.setOnClickListener(v -> {
                    if (itemActionListener != null) {
                        itemActionListener.onAdd(position);
                    }
                });
                break;
            case MODE_DELETE:
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.act_bg));
                holder.del_img.setVisibility(View.VISIBLE);
                holder.add_img.setVisibility(View.GONE);
                holder.del_img.setOnClickListener(v -> {
                    if (itemActionListener != null) {
                        itemActionListener.onRemove(position);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<FunctionInfo> items) {
        // The adapter now shows the caller's list object itself, so the caller must notify after
        // changing it.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Cell holder; its view fields are filled by ButterKnife in the constructor.
     */
    static class FunctionVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_function_icon)
        ImageView mIcon;

        @BindView(R.id.tv_function_title)
        TextView mTitle;
        @BindView(R.id.del_img)
        ImageView del_img;
        @BindView(R.id.add_img)
        ImageView add_img;
        @BindView(R.id.root)
        RelativeLayout root;
        /**
         * Bind-time position stored by onBindViewHolder and returned by getBoundPosition.
         */
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public int getBoundPosition() {
            return position;
        }

        public FunctionVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Optional; every call site checks for null, so without a listener taps are ignored.
     */
    private OnItemActionListener itemActionListener;

    /**
     * 列表item动作监听
     */
    public interface OnItemActionListener {
        void onItemClick(int index, FunctionInfo info);

        void onRemove(int index);

        void onAdd(int position);
    }

    public void setOnItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    @Override
    public void onItemSwipe(int position) {
        // Removes from the shared list in place; the index must be within the list or remove
        // throws IndexOutOfBoundsException.
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps only the two entries: moving from 1 to 3 puts the item from 3 into slot 1 and
        // leaves slot 2 untouched. Returning true accepts the move.
        Collections.swap(this.items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
