/*
 * Adds vertical gaps between RecyclerView items. Every item gets the configured spacing below it.
 * When includeTop is set, the item at position 0 also gets it above, so the list's top edge
 * matches the gaps between items.
 */
package com.hikvision.owner.function.pay.list.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeTop;

    public SpacesItemDecoration(int space, boolean includeTop) {
        this.spacing = space;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
        if (includeTop && parent.getChildPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
