/*
 * Runs a frame loop that reports a fixed pixel step to a listener until the listener says to stop.
 * startAnimate picks the step's sign and runs the first frame at once, and each later frame is
 * posted through a Handler about 16 ms apart. The listener must be set before starting. It owns
 * the actual position and decides when the motion is done.
 */
package com.hikvision.owner.widget.switchbtn;

import android.os.Handler;
import android.os.Message;

/**
 * 动画控制器
 *
 */

class SwitchAnimator {

    static private int MSG_STEP = 256;

    static private int DEFAULT_STEP = 7;

    /**
     * Integer division gives 16 ms, roughly 60 frames per second.
     */
    static private int FRAME_DELAY = 1000/60;

    private boolean running = false;

    private OnAnimateListener listener;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * animator, so every later frame runs on that thread.
     */
    private AnimateHandler handler = new AnimateHandler();

    private int target;

    private int current;

    private int step;

    private int stepSize = DEFAULT_STEP;

    private SwitchAnimator() {
    }

    static SwitchAnimator create() {
        return new SwitchAnimator();
    }

    SwitchAnimator setOnAnimateListener(OnAnimateListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("onAnimateListener can not be null");
        }
        this.listener = listener;
        return this;
    }

    /**
     * 开始执行动画
     *
     * @param targetX 移动的目标
     * @param currentX 当前位置
     */
    void startAnimate(int targetX, int currentX) {
        running = true;
        this.target = targetX;
        this.current = currentX;
        step = stepSize;
        // The step is positive when current is greater than target and negative when it is
        // smaller. For example, current 100, target 20 and a step size of 7 give +7.
        if (current > target) {
            step = Math.abs(stepSize);
        } else if (current < target) {
            step = -Math.abs(stepSize);
        } else {
            // When current already equals the target, onAnimateEnd is called without a preceding
            // onAnimateStart.
            running = false;
            listener.onAnimateEnd();
            return;
        }

        listener.onAnimateStart();
        new AnimateTask().run();
    }

    /**
     * 停止动画执行
     */
    void stop() {
        // A frame message that is already posted is still delivered, but run returns at once
        // because running is false.
        running = false;
    }

    private static class AnimateHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_STEP && msg.obj != null) {
                ((Runnable) msg.obj).run();
            }

        }
    }

    class AnimateTask implements Runnable {

        @Override
        public void run() {
            if (!running) {
                return;
            }

            onTick();

            listener.onAnimateStep(step);

            if (listener.shouldContinue()) {
                scheduleNext();
            } else {
                stop();
                listener.onAnimateEnd();
            }

        }

        private void scheduleNext() {
            Message msg = handler.obtainMessage();
            msg.what = MSG_STEP;
            msg.obj = this;
            handler.sendMessageDelayed(msg, FRAME_DELAY);
        }

        private void onTick() {

        }

    }

    interface OnAnimateListener {
        void onAnimateStart();

        void onAnimateStep(int steps);

        boolean shouldContinue();

        void onAnimateEnd();
    }

    /**
     * Set animation steps
     *
     * @param step px per frame; values of 0 or less reset it to the default
     */
    public void setStep(int step) {
        if (step <= 0) {
            this.stepSize = DEFAULT_STEP;
        } else {
            this.stepSize = step;
        }

    }

}
