/*
 * ViewPager that draws a page indicator over its pages and lets a listener see every touch event
 * before normal dispatch. The adapter is taken to hold one wrap-around copy at each end, so both
 * indicators count two pages fewer and map the end positions onto the opposite real page. draw
 * chooses by adapter size: a text counter above ten pages, dots above three, and nothing
 * otherwise.
 */
package com.hikvision.owner.function.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.hikvision.commonlib.util.ScreenUtils;
import com.hikvision.owner.R;

public class BannerView extends ViewPager {

    Paint paint;
    Context context;
    private TouchEventListener touchEventListener;
    int paddingHorizontal;
    int paddingVertical;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paddingHorizontal = ScreenUtils.dp2px(context, 5);
        paddingVertical = ScreenUtils.dp2px(context, 5);
        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Counts include the two copies: an adapter of 12 shows a counter out of 10, 5 shows three
        // dots, and 3 (one real page) shows nothing.
        if (getAdapter() != null) {
            if (getAdapter().getCount() > 10)
                drawCounter(canvas);
            else if (getAdapter().getCount() > 3)
                drawDots(canvas);
        }
    }

    private void drawDots(Canvas canvas) {
        canvas.save();
        // Shifting by the scroll offset keeps the indicator fixed on screen while pages move
        // beneath it; restore undoes the shift.
        canvas.translate(getScrollX(), getScrollY());
        // the adapter holds one extra wrap-around page at each end
        int realCount = getAdapter() != null ? getAdapter().getCount() - 2 : 0;
        int realCurrentItem;
        // Position 0 is the copy of the last real page and realCount + 1 the copy of the first;
        // with realCount 3, items 0 to 4 select dots 2, 0, 1, 2, 0.
        if (getCurrentItem() == 0)
            realCurrentItem = realCount - 1;
        else if (getCurrentItem() == realCount + 1)
            realCurrentItem = 0;
        else realCurrentItem = getCurrentItem() - 1;
        // Each dot gets an 11dp slot, and x0 centres the row: at density 2, slots are 22px, three
        // dots span 66px, and on a 1080px view x0 is 540 - 33 = 507.
        int oneDpIndicator = (int) (11 * getContext().getResources().getDisplayMetrics().density);
        int defaultSelectedRadius = oneDpIndicator / 2;
        int x0 = getWidth() / 2 - (realCount * oneDpIndicator) / 2;
        int y0 = getHeight() - oneDpIndicator - paddingVertical;
        // Radius is 80% of half a slot, so neighbouring dots leave a gap; with 22px slots it is
        // (int)(11 * 0.8) = 8.
        int defaultRadius = (int) ((defaultSelectedRadius) * 0.8f);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < realCount; i++) {
            if (realCurrentItem == i) {
                paint.setColor(getResources().getColor(R.color.mColor_white));//当前定位的原点颜色
                canvas.drawCircle(x0 + i * oneDpIndicator + defaultSelectedRadius, y0, defaultRadius, paint);
            } else {
                paint.setColor(0x66FFFFFF);//其他原点的颜色
                canvas.drawCircle(x0 + i * oneDpIndicator + defaultSelectedRadius, y0, defaultRadius, paint);
            }
        }
        canvas.restore();
    }

    private void drawCounter(Canvas canvas) {
        canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        int realCount = getAdapter() != null ? getAdapter().getCount() - 2 : 0;
        // The counter is one-based, so middle positions are shown unchanged; with realCount 11,
        // position 0 reads 11/11 and position 12 reads 1/11.
        int realCurrentItem = getCurrentItem();
        if (realCurrentItem == realCount + 1) realCurrentItem = 1;
        else if (realCurrentItem == 0) realCurrentItem = realCount;
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setTextSize(ScreenUtils.dp2px(context, 14));
        // The width of "1" is used as a height estimate, putting the baseline half of it plus the
        // padding above the bottom; measuring the whole string right-aligns the counter.
        int baseHeight = (int) paint.measureText("1");
        int digitWidth = (int) paint.measureText(realCurrentItem + "/" + realCount);
        canvas.drawText(realCurrentItem + "/" + realCount, getWidth() - digitWidth - paddingHorizontal,
                getHeight() - baseHeight / 2 - paddingVertical, paint);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each event before the ViewPager handles it and cannot consume it.
        if (touchEventListener != null)
            touchEventListener.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchEventListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    public interface TouchEventListener {
        void onTouch(MotionEvent ev);
    }
}
