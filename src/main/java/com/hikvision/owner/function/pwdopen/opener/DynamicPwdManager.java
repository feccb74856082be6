/*
 * Keeps a single shared dynamic password, open password and open code, with a countdown that
 * expires them after VALID_PERIOD_MS. start stores the password, records startTime and begins a
 * Handler message that reschedules itself every 200 ms. Each tick measures elapsed time from
 * startTime and reports the time left to the listener until the period passes, then clears openPwd
 * and openCode and calls onExpired. reset clears all values and stops ticking, while release also
 * drops the handler and the singleton.
 */
package com.hikvision.owner.function.pwdopen.opener;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 管理动态密码。密码有有效时间，指定时长后过期。
 */
public class DynamicPwdManager {
    private static final String TAG = "DynamicPwdManager";
    private static volatile DynamicPwdManager instance;
    /*动态密码*/
    private String dynamicPwd;
    /*开门密码*/
    private String openPwd;
    private String openCode;

    /*有效时长*/
    public static long VALID_PERIOD_MS = 5 * 60 * 1000;

    private boolean running;
    private long elapsedMillis;
    private long startTime;
    private int tickIntervalMs = 200;
    private DynamicPwdManager.CountdownListener listener;

    @SuppressLint("HandlerLeak")
    private Handler timer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            elapsedMillis = System.currentTimeMillis() - startTime;
            // Example: a tick 60000 ms after startTime is within 300000, so it reschedules and
            // reports 300000 - 60000 + 1000 = 241000 ms; a tick at 300001 ms expires.
            if (elapsedMillis <= VALID_PERIOD_MS) {
                // 继续下一次计时
                timer.sendEmptyMessageDelayed(1, tickIntervalMs);
                if (listener != null) {
                    listener.onTick(VALID_PERIOD_MS - elapsedMillis + 1000);
                }
            } else {
                // 已过期
                elapsedMillis = 0;
                running = false;
                openPwd = "";
                openCode = "";
                if (listener != null) {
                    listener.onExpired();
                }
            }

        }
    };

    private DynamicPwdManager() {

    }

    public static DynamicPwdManager getInstance() {
        // Double-checked locking; the volatile instance field is what makes the unlocked first
        // check valid.
        if (instance == null) {
            synchronized (DynamicPwdManager.class) {
                if (instance == null) {
                    instance = new DynamicPwdManager();
                }
            }
        }
        return instance;
    }


    public boolean isRunning() {
        return running;
    }

    public String getDynamicPwd() {
        return dynamicPwd;
    }

    public String getOpenPwd() {
        return openPwd;
    }

    public void setOpenPwd(String pwd) {
        this.openPwd = pwd;
    }

    public String getOpenCode() {
        return openCode;
    }

    public void setOpenCode(String openCode) {
       this.openCode = openCode;
    }

    /**
     * 存储并启动
     *
     * @param pwd           需要存储的新的密码
     * @param elapsedMillis 指定密钥当前的有效时长
     */
    public void start(String pwd, long elapsedMillis, DynamicPwdManager.CountdownListener countdownListener) {
        this.dynamicPwd = pwd;
        this.elapsedMillis = elapsedMillis;
        this.listener = countdownListener;
        startTime = System.currentTimeMillis();
        // After release timer is null, so nothing starts and running keeps its value.
        if (timer != null) {
            // Cancels any earlier tick chain so only one runs per start.
            timer.removeCallbacksAndMessages(null);
            timer.sendEmptyMessageDelayed(1, tickIntervalMs);
            // The first report gives the full period at once; listener must be non-null here
            // because it is called without a check.
            listener.onTick(VALID_PERIOD_MS);
            running = true;
        }
    }

    public void reset() {
        dynamicPwd = "";
        openPwd = "";
        openCode = "";
        listener = null;
        running = false;
        if (timer != null) {
            timer.removeCallbacksAndMessages(null);
        }
    }

    public void setCountListener(DynamicPwdManager.CountdownListener listener) {
        Log.d(TAG, "setCountListener: ");
        this.listener = listener;
    }

    public void removeCountListener(DynamicPwdManager.CountdownListener listener) {
        // Compares by identity, so only the currently registered listener is removed.
        if (listener == this.listener) {
            this.listener = null;
        }
    }


    public void release() {
        if (timer != null) {
            timer.removeCallbacksAndMessages(null);
            timer = null;
        }
        listener = null;
        // Clearing instance makes the next getInstance build a fresh manager with a new Handler.
        instance = null;
    }

    public static void destroyInstance() {
        if (instance != null) {
            instance.release();
        }
    }


    public interface CountdownListener {
        /**
         * 倒计时结束
         */
        void onExpired();

        /**
         * 倒计时进行中
         *
         * @param remainTimeMillis 剩余的时间.单位:毫秒
         */
        void onTick(long remainTimeMillis);
    }
}
