/*
 * Plain ScrollView subclass that exposes only the two-argument constructor a layout uses when it
 * inflates the view.
 */
package com.hikvision.owner.function.main.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页的竖直滚动容器
 */
public class VerticalScrollView extends ScrollView {
    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
