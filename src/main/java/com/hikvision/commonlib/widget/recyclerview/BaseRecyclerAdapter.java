/*
 * Keeps a generic item list for a RecyclerView adapter and pairs each list change with the
 * matching RecyclerView notification. Notifications go out only while notifyEnabled is true, and
 * it starts false, so callers must enable it or refresh the view themselves. updateItem and
 * refreshItem notify regardless of the flag. Subclasses supply the item count, the view holders
 * and the binding.
 */
package com.hikvision.commonlib.widget.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.hikvision.commonlib.widget.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多种类型视图的RecyclerView的适配器
 *
 * @param <T> 集合中的数据类型，用来构造视图
 * @param <VH> 视图持有者类型
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * This live list is what getItems returns; edits made through it send no notifications.
     */
    protected List<T> items = new ArrayList<>();

    protected Context context;

    protected boolean notifyEnabled;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * 获取数据
     */
    public List<T> getItems() {
        return this.items;
    }

    /**
     * 设置过多的数据，有可能会影响性能
     */
    public void setItems(List<T> items) {
        // Clears before copying, so passing the list from getItems leaves the adapter empty.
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
                // The new item is at the end, index size-1.
                notifyItemInserted(items.size() - 1);
            }
        }
    }

    /**
     * 刷新指定数据对应的视图，返回其位置，不存在时返回-1
     */
    public int updateItem(@NonNull T item) {
        // indexOf uses equals and finds the first match. The holder is rebound even while
        // notifyEnabled is off.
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
        // An out-of-range position makes List.add throw. The exception is caught and printed, and
        // its message is shown as a toast; the list is left unchanged.
        try {
            if (item != null) {
                items.add(position, item);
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
        // indexOf and remove both act on the first equal element, so the returned position is the
        // one removed.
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
        // removeAll drops every equal element, not just one, and a full refresh follows.
        this.items.removeAll(items);
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }
}
