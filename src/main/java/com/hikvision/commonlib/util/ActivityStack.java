/*
 * Process-wide list of activities in push order, kept by one static instance; pushing the same
 * activity twice needs two removes.
 */
package com.hikvision.commonlib.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已创建的 Activity 栈
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Iterates over a copy so that removals triggered while finishing cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
