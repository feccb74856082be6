/*
 * Callbacks a WheelView fires when a scroll begins and when it settles.
 */
package com.hikvision.commonlib.widget.wheelview;

/**
 * 滚轮滚动开始/结束回调
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
