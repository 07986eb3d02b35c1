// Stand-in for UtilCode's Utils: holds the application (taken from the running ActivityThread, as
// the app never hands it over) and tracks its activities through ActivityLifecycleCallbacks.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

final class Utils {
    /** Living activities, the top one last. */
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    static int started;
    private static Application app;

    private Utils() {
    }

    static Application getApp() {
        Application current;
        try {
            current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to work with", e);
        }
        return track(current);
    }

    // Locked apart from the lookup above: under Robolectric the lookup waits while the main thread
    // creates the next application, whose onCreate calls getApp too.
    private static synchronized Application track(Application current) {
        // A host that runs several applications in one process (Robolectric, one per test) gets the current one tracked.
        if (app != current) {
            app = current;
            ACTIVITIES.clear();
            started = 0;
            if (app == null) {
                throw new IllegalStateException("No application to work with");
            }
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle state) {
                    toTop(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    started++;
                    toTop(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    toTop(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    started--;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    ACTIVITIES.remove(activity);
                }
            });
        }
        return app;
    }

    private static void toTop(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.addLast(activity);
    }
}
