/*
 * Logging facade whose methods print nothing for normal input: debug writes an error under TAG
 * only when the message is null or empty, and logException and logMessage have empty bodies.
 */
package com.hikvision.commonlib.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    private static String TAG = "ower";
    private static int DEFAULT_TIMEOUT = 3000;

    /**
     * 日志打印控制，内容为空时输出错误日志
     */
    public static void debug(String message){
        if (TextUtils.isEmpty(message)) {
            Log.e(TAG, "debug log content is empty");
            return;
        }
    }

    /**
     * 异常日志，当前不做处理
     */
    public static void logException(String name ,Throwable throwable){
    }

    /**
     * 消息日志，当前不做处理
     */
    public static void logMessage(String message){
    }
}
