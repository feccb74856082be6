/*
 * Spaces a two-column grid: each item gets spacing below, and each column gives half of spacing on
 * its inner side, so the column gap totals spacing (10 px: 5 + 5) and the outer edges get none.
 */
package com.hikvision.owner.function.video.realplay.adpter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Grid2ItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public Grid2ItemDecoration(int space, int spancount) {
        spacing = space;
        spanCount = spancount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;

        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            outRect.right = spacing / 2;
        } else if (parent.getChildLayoutPosition(view) % spanCount == 1) {
            outRect.left = spacing / 2;
        }
    }
}
