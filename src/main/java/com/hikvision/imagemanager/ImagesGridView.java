/*
 * A GridView that measures with an AT_MOST limit near Integer.MAX_VALUE, so it lays out all its
 * rows and can sit fully expanded inside a scrolling list.
 */
package com.hikvision.imagemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自定义GridView
 */
public class ImagesGridView extends GridView {

    public ImagesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
