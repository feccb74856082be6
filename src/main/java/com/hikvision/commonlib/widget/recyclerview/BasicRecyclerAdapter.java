/*
 * Adapter over an item list that inflates one layout per view type into a BasicViewHolder and
 * pairs list edits with RecyclerView notifications. The constructor copies the given items. Set,
 * add, insert, remove and swap then change that copy, and they notify only while notifyEnabled is
 * true. onCreateViewHolder delegates to createItemViewHolder, which asks the subclass for a layout
 * id. Binding is left to subclasses.
 */
package com.hikvision.commonlib.widget.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.commonlib.widget.toast.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 使用BasicViewHolder的RecyclerView的适配器
 *
 * @param <T> 集合中的数据类型，用来构造视图
 */
public abstract class BasicRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Backs getItemCount; getItems returns it live, so direct edits bypass notifications.
     */
    protected List<T> items = new ArrayList<>();

    protected Context context;

    protected boolean notifyEnabled;

    public BasicRecyclerAdapter(Context context, List<T> items) {
        // Null or empty input leaves the list empty. The caller's list is copied, not kept.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        this.context = context;
    }

    public List<T> getItems() {
        return this.items;
    }

    /**
     * 设置过多的数据，有可能会影响性能
     */
    public void setItems(List<T> items) {
        // Passing the list from getItems clears it before the copy, which leaves it empty.
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据
     */
    public void addItems(List<T> items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            if (notifyEnabled) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加数据
     */
    public void addItem(T item) {
        if (item != null) {
            this.items.add(item);
            if (notifyEnabled) {
                notifyItemInserted(items.size() - 1);
            }
        }
    }

    /**
     * 刷新指定数据对应的视图，返回其位置，不存在时返回-1
     */
    public int updateItem(@NonNull T item) {
        int position = items.indexOf(item);
        if (-1 != position) {
            notifyItemChanged(position);
        }
        return position;
    }

    /**
     * 刷新视图
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * 在指定位置前插入数据
     */
    public void insertItem(T item, int position) {
        try {
            if (item != null) {
                items.add(position, item);
                // Uses the same position as the insert, so later rows shift down by one.
                if (notifyEnabled) {
                    notifyItemInserted(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast(context, e.getMessage(), "");
        }
    }

    /**
     * 删除数据
     */
    public void removeItemAt(int position) {
        if (position < items.size() && position >= 0) {
            items.remove(position);
            if (notifyEnabled) {
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * 删除数据
     */
    public int removeItem(T item) {
        if (item == null) {
            return -1;
        }
        // Position of the first equal element, the same one remove(Object) deletes; -1 means
        // nothing changed.
        int position = items.indexOf(item);
        items.remove(item);
        if (notifyEnabled && -1 != position) {
            notifyItemRemoved(position);
        }
        return position;
    }

    /**
     * 删除数据
     */
    public void removeItems(List<T> items) {
        this.items.removeAll(items);
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * 交换两个位置的数据
     *
     * @param fromPosition 现在的位置
     * @param toPosition   移动到第几个位置
     */
    public void swapItems(int fromPosition, int toPosition) {
        // Collections.swap exchanges two entries, but notifyItemMoved describes a move that shifts
        // the items between them, so distant swaps need a second move. Example: to swap 1 and 4,
        // the first move takes item 1 to 4 and shifts 2..4 up to 1..3. A move from 3 back to 1
        // then puts the old item 4 in place. Adjacent positions need only one move.
        if (isValidPosition(fromPosition) && isValidPosition(toPosition)) {
            Collections.swap(items, fromPosition, toPosition);
            if (notifyEnabled) {
                notifyItemMoved(fromPosition, toPosition);
                if (Math.abs(fromPosition - toPosition) > 1) {
                    notifyItemMoved(fromPosition < toPosition ? toPosition - 1 : toPosition + 1, fromPosition);
                }
            }
        }
    }

    /**
     * True for 0 through size-1.
     */
    private boolean isValidPosition(int position) {
        return position >= 0 && position < items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Called for each new holder with the view type RecyclerView asks for.
     */
    public abstract int getItemLayoutId(int viewType);

    public BasicViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and leaves the view unattached for RecyclerView to
        // add.
        return BasicViewHolder.create(parent.getContext(), parent, getItemLayoutId(viewType));
    }

    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        /**
         * 子视图的点击事件
         */
        <T> void onItemClick(View v, int position, T item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    private OnItemLongClickListener longClickListener;

    public interface OnItemLongClickListener {
        /**
         * 子视图的长按事件
         */
        <T> void onItemLongClick(View v, int position, T item);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

}
