/*
 * Keeps two flags for the video screens in the private "VIDEO" preferences file: "isCheck", which
 * defaults to false, and "isFirst", which defaults to true.
 */
package com.hikvision.owner.function.video.realplay;

import android.content.Context;
import android.content.SharedPreferences;

public class VideoPrefs {

    static public final void setChecked(Context context, boolean isChecked) {
        SharedPreferences prefs = context.getSharedPreferences("VIDEO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();//获取编辑器
        editor.putBoolean("isCheck", isChecked);
        // commit writes synchronously on the calling thread, and its boolean result is discarded.
        editor.commit();//提交修改
    }

    static public final boolean isChecked(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("VIDEO", Context.MODE_PRIVATE);
        return prefs.getBoolean("isCheck", false);
    }
    static public final void setFirstLaunch(Context context, boolean isFirst) {
        SharedPreferences prefs = context.getSharedPreferences("VIDEO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();//获取编辑器
        editor.putBoolean("isFirst", isFirst);
        editor.commit();//提交修改
    }

    static public final boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("VIDEO", Context.MODE_PRIVATE);
        // Reads true until setFirstLaunch stores a value.
        return prefs.getBoolean("isFirst", true);
    }

}
