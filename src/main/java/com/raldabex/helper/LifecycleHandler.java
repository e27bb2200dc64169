package com.raldabex.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the app's activities (registered by Global), so the daily word is posted only while
 * none of them is in front.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    public static int sResumed;
    public static int sPaused;

    /**
     * True while one of the app's activities is resumed.
     */
    public static boolean isAppRunning() {
        return sResumed > sPaused;
    }

    /**
     * Asked by the notification's own screen before it opens the word: true while no other screen
     * of the app is in front, which is the case whenever the notification is tapped.
     */
    public static boolean isAppRunningNotif(Context context) {
        return context != null && !isAppRunning();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++sResumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++sPaused;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
