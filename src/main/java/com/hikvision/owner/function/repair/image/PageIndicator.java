/*
 * Draws one dot per page into a horizontal LinearLayout. As a ViewPager page-change listener, it
 * switches the selected drawable to the newly selected page's dot. It also remembers the current
 * page, which the viewer reads to decide what to delete, so it must be registered on the pager to
 * stay in step.
 */
package com.hikvision.owner.function.repair.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hikvision.owner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片viewpager的点位指示器
 *
 */

public class PageIndicator implements ViewPager.OnPageChangeListener {
    private List<ImageView> indicators;
    private int pageCount;
    private int currentPage;
    private int selectedDrawable;
    private int unselectedDrawable;

    public PageIndicator(Context context, LinearLayout container, int count, int current) {
        this.pageCount = count;
        this.currentPage = current;
        this.indicators = new ArrayList<>();

        selectedDrawable = R.drawable.shape_radius_select;
        unselectedDrawable = R.drawable.shape_radius_unselect;

        // Each dot is a 20 by 20 box with 10 on either side; LayoutParams values are pixels, not
        // dp.
        for (int i = 0; i < this.pageCount; i++) {
            ImageView indicator = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.height = 20;
            params.width = 20;
            // current is zero-based; a value outside 0..count-1 leaves every dot unselected.
            if (i == current) {
                indicator.setBackgroundResource(selectedDrawable);
            } else {
                indicator.setBackgroundResource(unselectedDrawable);
            }
            container.addView(indicator, params);
            indicators.add(indicator);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        for (int i = 0; i < pageCount; i++) {
            // With position below pageCount the modulo equals position, so exactly one dot is
            // selected; for example, 5 pages and position 2 select dot 2.
            if (position % pageCount == i) {
                indicators.get(i).setBackgroundResource(selectedDrawable);
            } else {
                indicators.get(i).setBackgroundResource(unselectedDrawable);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public int getCurrentPage() {
        return currentPage;
    }
}
