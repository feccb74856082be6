package com.hikvision.owner.function.callin.timer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown timer with support for pause/resume
 * <p>
 * Usage looks something like:
 * <pre>
 * CountdownTimer mCountdownTimer = new CountdownTimer(10 * 1000, 1000) {
 *    public void onTick(long millisUntilFinished) {
 *         mTextField.setText("seconds left: " + millisUntilFinished / 1000);
 *     }
 *
 *     public void onFinish() {
 *          mTextField.setText("done");
 *    }
 * }.start();
 * </pre>
 * To start the timer, call {@link #start()}.
 *
 * To pause the timer, just call {@link #pause()}; {@link #resume()} clears the pause.
 *
 * To stop the timer, call {@link #cancel()}
 */
public abstract class CountdownTimer {

    /**
     * Duration in millis from {@link #start()} until the countdown finishes.
     */
    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countDownInterval;

    /**
     * Absolute deadline on the elapsedRealtime clock, set by start(). Remaining time is always
     * measured against it, so time spent in deep sleep still counts down.
     */
    private long stopTimeInFuture;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean cancelled = false;

    /**
     * boolean representing if the timer was paused
     */
    private volatile boolean paused = false;

    /**
     * Pause time summed over consecutive paused ticks
     */
    private long pausedMillis = 0;

    /**
     * @param millisInFuture The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        // countDownInterval must be positive, because the catch-up loop in handleMessage only ends
        // by adding it to a negative delay.
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        cancelled = true;
        // This drops queued ticks. The cancelled flag covers a tick already dispatched and waiting
        // on this lock.
        mHandler.removeMessages(MSG_TICK);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountdownTimer start() {
        // Clearing the flag lets a cancelled timer be started again. paused is not reset here.
        cancelled = false;
        pausedMillis = 0;
        // A zero or negative duration finishes synchronously, with no onTick call.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        // The first tick is handled right away, so onTick first receives nearly the full duration.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_TICK));
        return this;
    }

    /**
     * Pause the countdown.
     * */
    public void pause() {
        // Takes effect only when the next tick is handled.
        paused = true;
    }

    /**
     * Resume the countdown.
     * */
    public void resume() {
        paused = false;
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * This is the only message type, and cancel() removes pending ticks by this code.
     */
    private static final int MSG_TICK = 1;

    // handles counting down

    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds this timer, so
        // callbacks run on that thread.
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (cancelled) {
                    return;
                }
                long millisLeft = 0;
                // The timer pause.
                if (paused) {
                    // Each pass re-posts the tick one interval later, so the handler's thread is
                    // not blocked. Pause time is summed: with millisInFuture 10000 and interval
                    // 1000, the pass 10000 ms after the first paused one finishes the timer.
                    if (pausedMillis >= millisInFuture) {
                        pausedMillis = 0;
                        // Cleared so that a later start() does not begin paused.
                        paused = false;
                        onFinish();
                        return;
                    }
                    pausedMillis += countDownInterval;
                    sendMessageDelayed(obtainMessage(MSG_TICK), countDownInterval);
                    return;
                }
                pausedMillis = 0;

                // A pause does not move stopTimeInFuture, so time spent paused is subtracted from
                // what remains.
                millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) {
                        // With interval 1000 and an onTick that takes 2500 ms, delay goes -1500,
                        // then -500, then 500, so the next tick lands on an interval boundary.
                        delay += countDownInterval;
                    }

                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);

                }
            }
        }
    };
}
