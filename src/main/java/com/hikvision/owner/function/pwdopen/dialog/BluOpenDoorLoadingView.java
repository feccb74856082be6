/*
 * Draws a ring of radial tick marks and animates them as a looping progress sweep. onSizeChanged
 * builds one LoadingTick per step from the view size. The animator created by startAnimation
 * raises currentNum, and onDraw paints the ticks below currentNum in the highlight colour and the
 * rest white. stopAnimation cancels the loop, and OpenDoorLoadingDialog calls the start and stop
 * methods from show and dismiss.
 */
package com.hikvision.owner.function.pwdopen.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

/**
 * @Description: 开锁动画控件
 */
public class BluOpenDoorLoadingView extends View {

    private static final String TAG = "DynamicPwdOpenDoorLoad";
    private Paint paint;
    //总刻度数
    private int tickCount = 80;
    private float width, height;
    /**
     * Count of ticks drawn in the highlight colour, counted clockwise from the top; 0 means every
     * tick is white. Only the animator callbacks change it.
     */
    private int currentNum;
    private ValueAnimator animator;
    private ArrayList<LoadingTick> ticks;

    public BluOpenDoorLoadingView(Context context) {
        super(context);
        initPaint();
    }

    public BluOpenDoorLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BluOpenDoorLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        ticks = new ArrayList<>();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        initTicks();
    }

    private void initTicks() {
        // Clearing here means a second size change rebuilds the list instead of appending another
        // 80 ticks.
        if (0 != ticks.size()) {
            ticks.clear();
        }

        for (int i = 0; i < tickCount; i++) {
            // Ticks are 360 / 80 = 4.5 degrees apart. Subtracting 90 puts tick 0 at the top,
            // because canvas y grows downward, and the ticks run clockwise.
            double angle = Math.toRadians(360.0 / tickCount * i - 90);
            // The start point lies on radius width/2 and the stop point 25 px further in; both
            // axes use width/2. On a 200x200 view, tick 0 runs from (100,0) to (100,25).
            float startX = (float) (width / 2 + Math.cos(angle) * (width / 2));
            float startY = (float) (height / 2 + Math.sin(angle) * (width / 2));
            float stopX = (float) (width / 2 + Math.cos(angle) * (width / 2 - 25));
            float stopY = (float) (height / 2 + Math.sin(angle) * (width / 2 - 25));
            ticks.add(new LoadingTick(startX, startY, stopX, stopY));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is set once before the loop and switches to white at index currentNum,
        // staying white for the remaining ticks. With currentNum 20, ticks 0–19 get the highlight
        // colour and ticks 20–79 are white.
        paint.setColor(Color.parseColor("#D1AE87"));
        for (int i = 0; i < ticks.size(); i++) {
            LoadingTick t = ticks.get(i);
            if (i >= currentNum) {
                paint.setColor(Color.parseColor("#FFFFFF"));
            }
            canvas.drawLine(t.getStartX(), t.getStartY(), t.getStopX(), t.getStopY(), paint);
        }

    }

    //duration:动画时间。
    public void startAnimation(long duration) {
        // Values run linearly from 0 to tickCount, each cycle lasts duration ms, and the cycle
        // repeats until cancelled. One tick lights about every duration/80 ms, which is 125 ms for
        // the dialog's 10 s.
        animator = ValueAnimator.ofFloat(0, tickCount);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        animator.addUpdateListener(animation -> {
            float currentValue = (float) animation.getAnimatedValue();
            Log.d(TAG, "startAnimal: " + currentValue + ",mCurrentNum=" + currentNum);

            //当前值大于当前进度时刷新当前页面
            if (currentValue > currentNum) {
                if (0 == currentNum && currentValue > tickCount / 3) {//进度为0时若当前值已超过三分之一则跳过本次刷新
                    return;
                }
                Log.d(TAG, "invalidate: ");
                // The cast truncates, so 12.7 lights ticks 0–11. Because the outer check needs a
                // larger value, currentNum only grows within a cycle. tickCount / 3 above is
                // integer division (26), so at currentNum 0 a value of 30 is dropped while 20
                // advances.
                currentNum = (int) currentValue;
                invalidate();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(TAG, "onAnimationStart: ");
                // Resetting to 0 on start, and again on each repeat, makes every cycle begin from
                // all-white at the next redraw.
                currentNum = 0;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also triggers onAnimationEnd after onAnimationCancel, so stopping
                // resets the count too. No invalidate happens here, so the last frame stays until
                // something redraws.
                currentNum = 0;
                Log.d(TAG, "onAnimationEnd: ");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.d(TAG, "onAnimationCancel: ");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                currentNum = 0;
                Log.d(TAG, "onAnimationRepeat: ");
            }

        });

        animator.start();
    }

    public void stopAnimation() {
        // A null animator means startAnimation was never called; in that case, or when the
        // animation is not running, nothing is cancelled.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }
}
