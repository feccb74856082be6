/*
 * Configures drag-to-reorder for a RecyclerView and forwards moves and swipes to an
 * ItemMoveListener.
 */
package com.hikvision.owner.function.functionlist.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 宫格拖动排序，拖动结果交给 ItemMoveListener；不支持侧滑
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ItemMoveListener listener;

    public SimpleItemTouchHelperCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids allow dragging in all four directions; any other layout manager allows only up and
        // down.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags are 0, so swiping is disabled and the helper does not trigger onSwiped.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press does not start a drag; dragging begins only when code calls startDrag on
        // the ItemTouchHelper.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returns the listener's answer, which tells the helper whether the move was applied.
        return listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwipe(viewHolder.getAdapterPosition());
    }
}
