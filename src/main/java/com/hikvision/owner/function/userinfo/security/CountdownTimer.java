/*
 * Runs one 60-second countdown shared by the whole process, kept in static fields guarded by the
 * class lock. startCountdown always replaces the listener. It starts a new java.util.Timer only
 * when none is running; otherwise it returns the seconds still left, so a new caller resumes the
 * same countdown. stopCountdown cancels the timer and clears the listener. onTick is called on the
 * Timer's own thread.
 */
package com.hikvision.owner.function.userinfo.security;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {

    private static final String TAG = "TimerUtil";

    private static final int COUNTDOWN_SECONDS = 60; // 倒计时秒数

    private static Timer timer;
    private static CountdownListener listener;

    private static boolean isRunning = false; // 倒计时状态

    private static int remainingSeconds;

    public static synchronized int startCountdown(CountdownListener countdownListener) {
        listener = countdownListener;
        if (!isRunning) {
            scheduleCountdown();
            return COUNTDOWN_SECONDS;
        } else {
            return remainingSeconds;
        }
    }

    public static synchronized void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isRunning = false;
        listener = null;
    }

    @SuppressLint("SetTextI18n")
    private static void scheduleCountdown() {
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        final Timer owner = timer;
        isRunning = true;

        remainingSeconds = COUNTDOWN_SECONDS; // 设置剩余秒数为最大值

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (CountdownTimer.class) {
                    // A task from a cancelled or replaced timer can still fire once or wait on the
                    // lock. Comparing against its own timer makes such a stale task do nothing.
                    if (timer != owner) {
                        return;
                    }
                    Log.d(TAG, "startCountdown: " + remainingSeconds);
                    if (listener != null) {
                        listener.onTick(remainingSeconds);
                    }

                    // Starting from 60, the ticks report 60, 59, and so on down to 0 at one-second
                    // steps. So onTick(0) arrives about 60 seconds after the start, and that tick
                    // stops the countdown.
                    if (remainingSeconds <= 0) {
                        stopCountdown();
                    } else {
                        remainingSeconds--;
                    }
                }
            }
        }, 0, 1000); // 每秒更新一次倒计时
    }

    public interface CountdownListener {
        void onTick(int remainingSeconds);
    }
}
