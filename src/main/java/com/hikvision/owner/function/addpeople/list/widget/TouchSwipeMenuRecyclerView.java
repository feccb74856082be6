/*
 * RecyclerView with swipe menus that lets an outside listener claim a gesture at its first touch.
 * When the listener returns true on ACTION_DOWN, the list intercepts the whole gesture so no child
 * sees it.
 */
package com.hikvision.owner.function.addpeople.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 按下时先询问监听器，监听器已处理（如收起展开的删除按钮）则拦截本次触摸
 */
public class TouchSwipeMenuRecyclerView extends SwipeMenuRecyclerView {

    private SwipeTouchListener touchListener;

    public TouchSwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(SwipeTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Checked only at ACTION_DOWN; a true result sends the rest of the gesture to this list
        // instead of its children.
        if (e.getAction() == MotionEvent.ACTION_DOWN && touchListener != null && touchListener.onInterceptTouch()) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    public interface SwipeTouchListener {
        /**
         * Return true to take the gesture; with no listener set, the normal swipe handling
         * applies.
         */
        boolean onInterceptTouch();
    }
}
