/*
 * Callback for starting a drag on a given RecyclerView row.
 */
package com.hikvision.owner.function.functionlist.helper;

import android.support.v7.widget.RecyclerView;

/**
 * 开始拖动监听接口
 */
public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
