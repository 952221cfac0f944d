package com.evdeno.ffb.app;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities. BaseActivity adds each activity when it is created and removes it
 * when it is destroyed, so finishAllActivity closes every screen open at that moment.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every registered activity. An activity started just before this call is not yet
     * registered (its onCreate has not run), so it survives: logout leaves only the new login
     * screen. finish() only schedules onDestroy, so the stack is not changed while it is walked.
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
