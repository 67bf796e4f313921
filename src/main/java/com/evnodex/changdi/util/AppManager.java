package com.evnodex.changdi.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the screens that register themselves, so a finished flow can close them all at once.
 * MainActivity does not register, so it stays after finishAllActivity().
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Creation is not synchronized, so call this from the main thread.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The stack is cleared after finishing so that it keeps no references to closed screens.
        activityStack.clear();
    }
}
