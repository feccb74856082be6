/*
 * Measures like a RecyclerView but, once a positive maximum width is set, limits its width to that
 * many pixels.
 */
package com.hikvision.owner.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MaxWidthRecyclerView extends RecyclerView {
    private int maxWidth = -1;

    public MaxWidthRecyclerView(Context context) {
        super(context);
    }

    public MaxWidthRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxWidth(int maxWidthPx) {
        this.maxWidth = maxWidthPx;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        if (maxWidth == -1 || maxWidth<=0) {
            super.onMeasure(widthSpec, heightSpec);
        } else {
            // AT_MOST replaces the parent's width spec, so with a maximum of 600 even an exact
            // parent width of 1080 yields at most 600 px. The default −1, or any value of 0 or
            // less, leaves measuring unchanged.
            int newWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
            super.onMeasure(newWidthSpec, heightSpec);
        }

    }
}
