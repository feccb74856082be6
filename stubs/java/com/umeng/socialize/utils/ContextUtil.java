// Stand-in for the Umeng SDK, which no registry serves: the application context UMConfigure.init was given.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextUtil.context = context.getApplicationContext();
    }
}
