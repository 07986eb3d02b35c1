// Stand-in for UtilCode's ActivityUtils (obfuscated a_2): the top activity, starting an activity
// and finishing all activities, over the activities Utils tracks.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private a_2() {
    }

    /** The activity on top, or null when there is none. */
    public static Activity e() {
        Utils.getApp();
        return Utils.ACTIVITIES.isEmpty() ? null : Utils.ACTIVITIES.getLast();
    }

    /** Starts intent from the top activity, or from the application in a new task. */
    public static void a(Intent intent) {
        Context context = e();
        if (context == null) {
            context = Utils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Finishes every activity, top first; without the transition animation unless isLoadAnim. */
    public static void a(boolean isLoadAnim) {
        Utils.getApp();
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITIES);
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            activity.finish();
            if (!isLoadAnim) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
