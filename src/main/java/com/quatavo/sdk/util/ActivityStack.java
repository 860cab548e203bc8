/*
 * Tracks the SDK's open Activities in one static list so they can all be finished together.
 */
package com.quatavo.sdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK界面栈，用于登录/注销后一并关闭
 */
public final class ActivityStack {
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized void add(Activity activity) {
        // contains stops the same Activity from being added twice. The list keeps strong
        // references until clear runs.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 关闭栈里所有界面并清空
     */
    public static synchronized void clear() {
        for (Activity activity : activities) {
            // Null entries and Activities that are already finishing are skipped, so finish is not
            // called on them again.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
