/*
 * Turns touches on the video surface into two actions: a confirmed single tap, which goes to the
 * callback, and pinch zoom. Zoom builds a visible rectangle inside the bounds given to
 * setSacaleRect. The scale is kept between 1 and maxScale across gestures. Both the original and
 * the zoomed rectangle are passed to the callback.
 */
package com.hikvision.owner.function.video;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.videogo.widget.CustomRect;

/**
 * 播放画面手势：单击显示控制栏，双指缩放画面（最大 maxScale 倍）
 */
public class VideoTouchListener implements View.OnTouchListener {
    private final TouchCallback callback;
    private float maxScale = 1, scale = 1;
    private int left, top, right, bottom;
    private GestureDetector tapDetector;
    private ScaleGestureDetector scaleDetector;

    public VideoTouchListener(TouchCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be called before any pinch. With all bounds still at 0 the computed width and height
     * are 0, so every zoom rectangle collapses to a point.
     */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
        this.maxScale = maxScale;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Builds the detectors on the first touch, because they need the view's context. The scale
     * detector sees each event before the tap detector. Returning true consumes every event, so
     * the view keeps receiving the rest of the gesture.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        if (tapDetector == null) {
            tapDetector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapConfirmed(MotionEvent e) {
                    callback.onSingleTap();
                    return true;
                }
            });
            scaleDetector = new ScaleGestureDetector(v.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override public boolean onScale(ScaleGestureDetector detector) {
                    zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Example: bounds 0,0,1000,500, maxScale 4, scale 1, factor 2, focus at 900,100. The scale
     * becomes 2, giving a 500×250 window. The left edge is min(1000−500, 900−250)=500, and the top
     * is max(0, min(250, 100−125))=0, so the window stays inside the bounds.
     */
    private void zoom(float factor, float focusX, float focusY) {
        // Scale accumulates across onScale calls and is clamped, so pinching out below 1 or beyond
        // maxScale has no further effect.
        scale = Math.max(1, Math.min(maxScale, scale * factor));
        float w = (right - left) / scale, h = (bottom - top) / scale;
        float l = Math.max(left, Math.min(right - w, focusX - w / 2));
        float t = Math.max(top, Math.min(bottom - h, focusY - h / 2));
        CustomRect oRect = new CustomRect();
        oRect.setValue(left, top, right, bottom);
        CustomRect curRect = new CustomRect();
        curRect.setValue(l, t, l + w, t + h);
        callback.onZoomChanged(scale, oRect, curRect);
    }

    public interface TouchCallback {
        void onSingleTap();

        void onZoomChanged(float scale, CustomRect oRect, CustomRect curRect);
    }
}
