/*
 * Lets the pull-to-refresh see only vertical drags, so horizontal swipes reach the child views.
 * Once a move is judged horizontal, the rest of the gesture is never intercepted until the next
 * down event resets the flag.
 */
package com.hikvision.owner.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只响应竖直方向手势的下拉刷新，横向滑动（如轮播图）交给子 View
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontal;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                // A move counts as horizontal when the x distance passes the touch slop and
                // exceeds the y distance. With a slop of 16, dx 20 and dy 5 is horizontal, while
                // dx 20 and dy 30 goes to the normal refresh handling.
                if (horizontal || (dx > touchSlop && dx > Math.abs(ev.getY() - startY))) {
                    horizontal = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
