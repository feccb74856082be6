/*
 * A ViewPager subclass that adds no behavior of its own and offers the code and XML constructors.
 */
package com.hikvision.imagemanager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context) {
        super(context);
    }


    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

}
