/*
 * Spaces a three-column grid: each item gets spacing below. The left column pads its right by
 * half, the middle pads both sides by half and the right column pads its left, so each inner gap
 * is spacing (10 px: 5 + 5) and the outer edges stay flush.
 */
package com.hikvision.owner.function.video.realplay.adpter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class Grid3ItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public Grid3ItemDecoration(int space, int spancount) {
        spacing = space;
        spanCount = spancount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;

        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            outRect.right = spacing / 2;
        } else if (parent.getChildLayoutPosition(view) % spanCount == 1) {
            outRect.right = spacing / 2;
            outRect.left = spacing / 2;
        } else if (parent.getChildLayoutPosition(view) % spanCount == 2) {
            outRect.left = spacing / 2;
        }
    }
}
