/*
 * Draws a vertical wheel of adapter items and keeps the current index plus a pixel offset from the
 * centre line. Drags and flings feed doScroll, which adds the movement to offset and moves
 * currentItem by whole rows, wrapping when cyclic and clamping at both ends otherwise. A Runnable
 * polls a Scroller every 10 ms to animate flings, programmatic moves and the final snap. justify
 * always pulls the offset back to zero before finishScrolling reports the end. The scrolling flag
 * pairs each started callback with a finished one.
 */
package com.hikvision.commonlib.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件：拖动、惯性滑动后停在最近的一项，可循环
 */
public class WheelView extends View {
    /**
     * Five rows fit the measured height; onDraw draws up to seven, so rows that are only partly
     * visible still show at the edges while scrolling.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Row height in pixels, 40dp by default. All shift, offset and scroll distance arithmetic is
     * in units of this height.
     */
    protected int itemHeight;
    private WheelAdapter adapter;
    private String label;
    private boolean cyclic;
    private int currentItem;
    /** 当前项相对中线的像素偏移，正值表示内容下移 */
    private float offset;
    /**
     * True between the started and finished callbacks; it keeps either callback from firing twice
     * in a row.
     */
    private boolean scrolling;
    /**
     * Last scroller Y the animator saw. Each scroll starts at y 0, so it is reset to 0 first and
     * doScroll receives only the step since the previous frame.
     */
    private int lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector detector;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            doScroll(y - lastY);
            lastY = y;
            if (more) {
                postDelayed(this, 10);
            } else if (Math.abs(offset) >= 1) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = dp(40);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the current one, so negating it makes a
                // downward drag positive, matching the offset sign.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastY = 0;
                // Starts at 0 with near-unlimited bounds, so travel is limited by doScroll's end
                // clamp, not by the scroller.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                post(animator);
                return true;
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getCount();
        if (currentItem >= count) {
            // Clamps to the last item; an empty adapter gives 0.
            currentItem = Math.max(0, count - 1);
        }
        invalidate();
    }

    protected int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * 越界时：循环模式取模，否则忽略。animated 为 true 时滚动过去并回调滚动开始/结束。
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps into range: -1 with 10 items becomes 9, and 23 becomes 3.
            index = (index % count + count) % count;
        }
        if (!animated) {
            // Stops any running animation so it cannot move the wheel after the jump.
            removeCallbacks(animator);
            scroller.forceFinished(true);
            offset = 0;
            currentItem = index;
            // Reports finished only if a scroll was in progress.
            finishScrolling();
            return;
        }
        int delta = index - currentItem;
        // Takes the shorter way round. With 10 items, moving from 1 to 9 gives delta 8, which
        // exceeds 5 and becomes -2, so the wheel passes 1, 0, 9.
        if (cyclic && Math.abs(delta) > count / 2) {
            delta -= Integer.signum(delta) * count;
        }
        startScrolling();
        lastY = 0;
        // A positive delta moves content up, toward later items. Subtracting the rounded offset
        // also cancels any leftover part-row, so the target lands centred.
        scroller.startScroll(0, 0, 0, -delta * itemHeight - Math.round(offset), 400);
        post(animator);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            // Iterates a copy so a listener may add listeners during the callback without a
            // ConcurrentModificationException.
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        offset = 0;
        invalidate();
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }

    private void justify() {
        lastY = 0;
        // Animates the offset back to zero over 200 ms; the animator then calls finishScrolling.
        scroller.startScroll(0, 0, 0, -Math.round(offset), 200);
        post(animator);
    }

    private void doScroll(float dy) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        offset += dy;
        // Example with itemHeight 120, currentItem 5 and dy 70: offset is 70, shift is 1 and pos
        // is 4. Offset then becomes -50, so row 4 sits 50px above the centre, where it was
        // dragged.
        int shift = Math.round(offset / itemHeight);
        int pos = currentItem - shift;
        if (cyclic) {
            pos = (pos % count + count) % count;
        } else if (pos < 0 || pos >= count) {
            // 非循环模式停在两端
            pos = pos < 0 ? 0 : count - 1;
            // Sets offset so that the next subtraction leaves exactly 0, stopping the wheel flat
            // on the first or last item with no overscroll.
            shift = currentItem - pos;
            offset = shift * itemHeight;
        }
        offset -= shift * itemHeight;
        currentItem = pos;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running fling or snap.
            removeCallbacks(animator);
            scroller.forceFinished(true);
            if (getParent() != null) {
                // Keeps the parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // On UP the detector returns false after a plain drag or tap, so the wheel snaps. After a
        // fling it returns true and the animator takes over.
        if (!detector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, paint);
        canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, paint);
        // half is 3, so rows -3 through 3 are drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            drawItem(canvas, index, cy + i * itemHeight + offset, i == 0);
        }
    }

    protected void drawItem(Canvas canvas, int index, float y, boolean selected) {
        float cx = getWidth() / 2f;
        // Ascent is negative, so this baseline centres the text vertically on y.
        float baseline = y - (paint.descent() + paint.ascent()) / 2;
        String text = adapter.getItem(index);
        paint.setColor(selected ? 0xFF2D7FF9 : Color.GRAY);
        canvas.drawText(text, cx, baseline, paint);
        if (selected && label != null) {
            paint.setTextAlign(Paint.Align.LEFT);
            // The label starts 4dp to the right of the centred text's right edge.
            canvas.drawText(label, cx + paint.measureText(text) / 2 + dp(4), baseline, paint);
            // The paint is shared, so centre alignment is restored for the following rows.
            paint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
