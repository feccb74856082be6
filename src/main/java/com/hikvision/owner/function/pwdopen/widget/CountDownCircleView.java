/*
 * Draws a full background ring and, over it, a gradient arc that starts at the top and grows to a
 * full circle over the remaining countdown time. onSizeChanged rebuilds the sweep gradient centred
 * on the view, along with the arc rectangle that onDraw uses. startCountDown runs an animator that
 * updates sweepAngle and redraws on each frame.
 */
package com.hikvision.owner.function.pwdopen.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * @Description: 倒计时圆形控件
 */
public class CountDownCircleView extends View {

    private static final String TAG = "CountDownCircleView";
    private Paint bgPaint, progressPaint;
    /**
     * The 30 px stroke width is used by both paints and also insets the arc rectangle by half its
     * value.
     */
    private int strokeWidth = 30;
    private float width, height;
    private SweepGradient gradient;
    private RectF arcRect;
    private float sweepAngle;

    public CountDownCircleView(Context context) {
        super(context);
        initPaint();
    }

    public CountDownCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CountDownCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#DDF4EA"));
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setDither(true);

        int[] colors = {Color.parseColor("#80DDB4"), Color.parseColor("#6ACAA0"), Color.parseColor("#54C694")};
        // width and height are still 0 when the constructors run, so this gradient is centred at
        // the origin until onSizeChanged replaces it with one centred on the view.
        gradient = new SweepGradient(width / 2, height / 2, colors, null);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setShader(gradient);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);//线帽为圆脚，弧度两侧为半圆
        progressPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        int[] colors = {Color.parseColor("#80DDB4"), Color.parseColor("#6ACAA0"), Color.parseColor("#54C694")};
        gradient = new SweepGradient(width / 2, height / 2, colors, null);
        progressPaint.setShader(gradient);
        initRect();
    }

    private void initRect() {
        // Each side is inset by half the stroke (15 px), so the stroke, which is centred on the
        // oval path, stays inside the bounds. A 300x300 view gives a rectangle from 15,15 to
        // 285,285.
        arcRect = new RectF(strokeWidth / 2, strokeWidth / 2,
                width - strokeWidth / 2, height - strokeWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcRect, 0, 360, false, bgPaint);

        // The arc starts at -90 degrees (the top) and sweeps clockwise by sweepAngle over the
        // background ring.
        canvas.drawArc(arcRect, -90, sweepAngle, false, progressPaint);

    }

    public void startCountDown(long current, long total) {
        // Long division truncates: current 30000 of total 60000 gives 180 degrees, and 1 of 7
        // gives 51. total must be non-zero, or the division throws ArithmeticException.
        sweepAngle = (current * 360) / total;
        ValueAnimator animator = ValueAnimator.ofFloat(sweepAngle, 360);
        // Only the remaining total - current ms is animated, so the arc reaches 360 when the
        // countdown ends. If current exceeds total, the duration is negative and setDuration
        // throws IllegalArgumentException.
        animator.setDuration(total - current);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            sweepAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

}
