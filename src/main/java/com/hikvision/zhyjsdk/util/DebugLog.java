/*
 * Writes info-level Android log lines under a fixed tag, only while the static
 * CallController.debugEnabled flag is true.
 */
package com.hikvision.zhyjsdk.util;

import android.util.Log;

import com.hikvision.zhyjsdk.CallController;

public class DebugLog {

    private static String TAG = "8710";

    public static void logInfo(String msg){
        if(CallController.debugEnabled){
            Log.i(TAG,msg);
        }
    }

}
