/*
 * A ViewPager that paints its own page indicator over the pages after the normal draw. With two to
 * eight pages it draws a row of dots centred along the bottom edge. With more than eight it draws
 * a "current/total" label at the bottom right, and with zero or one page it draws nothing. Both
 * drawing helpers shift the canvas by the current scroll offset so the indicator stays fixed while
 * pages scroll. They share one Paint whose colour, style and text settings are set again on each
 * call.
 */
package com.hikvision.commonlib.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.hikvision.commonlib.R;
import com.hikvision.commonlib.util.ScreenUtils;

public class IndicatorViewPager extends ViewPager {

    Paint paint;
    Context context;
    /**
     * Horizontal and vertical insets of 5dp, converted to pixels once in the constructor, that
     * keep the indicator away from the view's edges.
     */
    int horizontalMargin;
    int verticalMargin;

    public IndicatorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        horizontalMargin = ScreenUtils.dp2px(context,5);
        verticalMargin = ScreenUtils.dp2px(context,5);
        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        // The pages are drawn first so the indicator is painted on top of them.
        super.draw(canvas);
        PagerAdapter adapter = getAdapter();
        if (adapter != null){
            int count = getAdapter().getCount();
            if (count > 8){
                drawPageNumber(canvas);
            }else {
                if (count > 1){
                    drawCircles(canvas);
                }
            }
        }
    }

    private void drawCircles(Canvas canvas){
        canvas.save();
        // Canvas coordinates follow the pager's scroll position, so translating by the scroll
        // offset places the indicator relative to the visible area; save and restore undo the
        // shift for later drawing.
        canvas.translate(getScrollX(), getScrollY());
        PagerAdapter adapter = getAdapter();
        int count = 0;
        if (adapter != null){
            count = getAdapter().getCount();
        }
        int pageIndex = getCurrentItem();
        // Each dot gets an 11dp slot, and the row starts half its total width left of centre: 4
        // pages at density 2 give a slot of 22 pixels and leftX = width/2 - 44.
        int radius = (int) (11 * getContext().getResources()
                .getDisplayMetrics().density);
        int leftX = getWidth()/2 - count * radius/2;
        int y = getHeight() - radius - verticalMargin;
        // The drawn dot radius is 80% of half the slot, leaving a gap between neighbours: a
        // 22-pixel slot gives (int)(11 * 0.8) = 8 pixels.
        int brightRadius = (int) ((radius / 2) * 0.8f);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            // The current page's dot uses an opaque colour from resources, and every other dot is
            // white at 0x66 alpha.
            if (pageIndex == i) {
                paint.setColor(getResources().getColor(
                        R.color.mColor_white));
                canvas.drawCircle(leftX + radius * i + radius / 2, y,
                        brightRadius, paint);
            } else {
                paint.setColor(0x66ffffff);
                canvas.drawCircle(leftX + radius * i + radius / 2, y,
                        brightRadius, paint);
            }
        }
        canvas.restore();
    }
    
    private void drawPageNumber(Canvas canvas){
        canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        int count = 0;
        if (getAdapter() != null){
            count = getAdapter().getCount();
        }
        int pageIndex = getCurrentItem();
        // getCurrentItem is zero-based, so adding one shows "1/9" on the first of nine pages.
        pageIndex++;
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setTextSize(ScreenUtils.dp2px(context, 14));
        // The width of the digit "1" is used as the text height for vertical placement, and the
        // label's measured width right-aligns it inside the horizontal margin.
        int height = (int) paint.measureText("1");
        int width = (int) paint.measureText(pageIndex + "/" + count);
        canvas.drawText(pageIndex + "/" + count, getWidth() - width - horizontalMargin, getHeight() - (height / 2) - verticalMargin,paint);
        canvas.restore();
    }
}
