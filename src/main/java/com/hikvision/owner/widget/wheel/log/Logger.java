/*
 * Static wrapper over android.util.Log that drops any message below a shared minimum level. A
 * dropped call returns 0 in place of the byte count that Log returns.
 */
package com.hikvision.owner.widget.wheel.log;

import android.util.Log;

/**
 * 日志
 */
public final class Logger {

    /**
     * Starts at VERBOSE so everything is logged. For example, after setLogLevel(Log.WARN), debug
     * and info return 0 while warn and error still log.
     */
    private static int logLevel = Log.VERBOSE;

    private Logger() {
        throw new RuntimeException();
    }

    public static void setLogLevel(int logLevel) {
        Logger.logLevel = logLevel;
    }

    public static int verbose(String tag, String info) {
        if (logLevel > Log.VERBOSE) {
            return 0;
        }
        return Log.v(tag, info);
    }

    public static int debug(String tag, String info) {
        if (logLevel > Log.DEBUG) {
            return 0;
        }
        return Log.d(tag, info);
    }

    public static int info(String tag, String info) {
        if (logLevel > Log.INFO) {
            return 0;
        }
        return Log.i(tag, info);
    }

    public static int warn(String tag, String info) {
        if (logLevel > Log.WARN) {
            return 0;
        }
        return Log.w(tag, info);
    }

    public static int error(String tag, String info) {
        if (logLevel > Log.ERROR) {
            return 0;
        }
        return Log.e(tag, info);
    }

}
