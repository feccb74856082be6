/*
 * Adds divider spacing around RecyclerView items and paints it in one solid color. getItemOffsets
 * reserves the space. In a one-span list each item gets a full dividerHeight above it. In a grid
 * or staggered grid each gap is split into halves between neighbours, with nothing on the outer
 * edges. onDraw then paints a bar under the bottom edge and a bar past the right edge of each
 * attached child. Excluded view types get neither space nor paint, and load-more footer views are
 * skipped when drawing.
 */
package com.hikvision.commonlib.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LinearDecoration extends RecyclerView.ItemDecoration {

    /**
     * One ColorDrawable is shared by both passes; its bounds are reset before every draw.
     */
    private Drawable divider;

    /**
     * Width of vertical bars and the horizontal gap in grids. Each side gets half, rounded down,
     * so 5 gives 2 per side and a 4 pixel gap between neighbours.
     */
    private int dividerWidth;

    private int dividerHeight;

    /**
     * Checked with contains against the adapter's getItemViewType for each item.
     */
    private List<Integer> excludedViewTypes = new ArrayList<>();

    public LinearDecoration(@ColorInt int color, int width, int height, int... excludedViewType) {
        this.divider = new ColorDrawable(color);
        this.dividerWidth = width;
        this.dividerHeight = height;
        for (int viewType : excludedViewType) {
            excludedViewTypes.add(viewType);
        }
    }

    public LinearDecoration(@ColorInt int color) {
        // Defaults to 2 pixel dividers and excludes view type -1.
        this(color, 2, 2, -1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A child without an adapter position is skipped, which leaves outRect as RecyclerView
        // passed it.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition < 0) {
            return;
        }
        // Excluded types get zero offsets, so they sit flush against their neighbours.
        if (excludedViewTypes.contains(parent.getAdapter().getItemViewType(itemPosition))) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Row and column come from the adapter position alone, so these flags match the grid only
        // when each item takes one span.
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        boolean isFirstRow = isLessThan(itemPosition, spanCount);
        boolean isLastRow = isLastRow(itemPosition, spanCount, childCount);
        boolean isFirstColumn = isFirstColumn(itemPosition, spanCount);
        boolean isLastColumn = isLastColumn(itemPosition, spanCount);
        // In a vertical list, the bar drawn under item n-1 falls into this top offset of item n.
        // The first item also gets the top space.
        if (spanCount == 1) { // LinearLayoutManager
            outRect.set(0, dividerHeight, 0, 0);
        } else if (isFirstRow && isFirstColumn) {
            // The first row has no top half and the first column no left half. Two neighbouring
            // halves add up to one divider.
            outRect.set(0, 0, dividerWidth / 2, dividerHeight / 2);
        } else if (isFirstRow && isLastColumn) {
            outRect.set(dividerWidth / 2, 0, 0, dividerHeight / 2);
        } else if (isFirstRow) {
            outRect.set(dividerWidth / 2, 0, dividerWidth / 2, dividerHeight / 2);
        } else if (isLastRow && isFirstColumn) {
            outRect.set(0, dividerHeight / 2, dividerWidth / 2, 0);
        } else if (isLastRow && isLastColumn) {
            outRect.set(dividerWidth / 2, dividerHeight / 2, 0, 0);
        } else if (isLastRow) {
            outRect.set(dividerWidth / 2, dividerHeight / 2, dividerWidth / 2, 0);
        } else if (isFirstColumn) {
            outRect.set(0, dividerHeight / 2, dividerWidth / 2, dividerHeight / 2);
        } else if (isLastColumn) {
            outRect.set(dividerWidth / 2, dividerHeight / 2, 0, dividerHeight / 2);
        } else {
            outRect.set(dividerWidth / 2, dividerHeight / 2, dividerWidth / 2, dividerHeight / 2);
        }
    }

    /**
     * 获取跨度，必不可少
     * 这个spanCount 很重要，直接关系到后面的判断
     */
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager, including LinearLayoutManager or none, counts as one span.
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isLessThan(int currentPos, int spanCount) {
        return currentPos < spanCount;
    }

    /**
     * Counts the total rows as childCount divided by spanCount, rounded up, finds the row of
     * currentPos the same way, and compares the two. Example: 7 items in 3 spans give 3 rows.
     * Position 6 is on row 3, so it is the last row; position 5 is on row 2, so it is not.
     */
    private boolean isLastRow(int currentPos, int spanCount, int childCount) {
        if (spanCount == 1) {
            return (currentPos + 1 == childCount);
        }
        int remainder = childCount % spanCount;
        // 总行数
        int rowCount = (childCount - remainder) / spanCount + (remainder > 0 ? 1 : 0);
        int position = currentPos + 1;
        int columnRemainder = position % spanCount;
        if (columnRemainder == 0) {
            return rowCount == position / spanCount;
        }
        return rowCount == (position - columnRemainder) / spanCount + 1;
    }

    /**
     * Positions 0, spanCount, 2*spanCount and so on start a row. With one span every item is both
     * the first and the last column.
     */
    private boolean isFirstColumn(int currentPos, int spanCount) {
        if (spanCount == 1)
            return true;
        if ((currentPos) % spanCount == 0) {
            return true;
        }
        return false;
    }

    private boolean isLastColumn(int currentPos, int spanCount) {
        if (spanCount == 1) {
            return true;
        }
        if ((currentPos + 1) % spanCount == 0) {
            return true;
        }
        return false;
    }

    /**
     * 绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    /**
     * Draws a dividerHeight bar that starts at each child's bottom edge and spans its width.
     * Unbound, excluded and load-more views are skipped. Bounds come from the child's own box, not
     * its decorated area.
     */
    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        c.save();
        int childCount = parent.getChildCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        for (int index = 0; index < childCount; index++) {
            final View child = parent.getChildAt(index);
            int itemPosition = parent.getChildAdapterPosition(child);
            if (itemPosition < 0) {
                continue;
            }
            if (excludedViewTypes.contains(adapter.getItemViewType(itemPosition))) {
                continue;
            } else if (child instanceof SwipeMenuRecyclerView.LoadMoreView) {
                // 当使用加载更多组件时，这玩意也会被计算
                continue;
            }
            int left = child.getLeft();
            int top = child.getBottom();
            int right = child.getRight();
            int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }

    /**
     * Draws a dividerWidth bar from each child's right edge over its full height, with the same
     * skips as the horizontal pass. This also runs for one-span lists.
     */
    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        c.save();
        int childCount = parent.getChildCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        for (int index = 0; index < childCount; index++) {
            final View child = parent.getChildAt(index);
            int itemPosition = parent.getChildAdapterPosition(child);
            if (itemPosition < 0) {
                continue;
            }
            if (excludedViewTypes.contains(adapter.getItemViewType(itemPosition))) {
                continue;
            } else if (child instanceof SwipeMenuRecyclerView.LoadMoreView) {
                // 当使用加载更多组件时，这玩意也会被计算
                continue;
            }
            int left = child.getRight();
            int top = child.getTop();
            int right = left + dividerWidth;
            int bottom = child.getBottom();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }
}
