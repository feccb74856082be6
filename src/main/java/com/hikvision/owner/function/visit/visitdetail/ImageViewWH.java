/*
 * An image view that measures with the width spec in both directions, so its height is limited by
 * the same constraint as its width and the real height spec from the parent is ignored; the
 * constructors only pass through to the parent.
 */
package com.hikvision.owner.function.visit.visitdetail;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ImageViewWH extends AppCompatImageView {
    public ImageViewWH(Context context) {
        super(context);
    }

    public ImageViewWH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewWH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Square view: the height follows the width spec
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
