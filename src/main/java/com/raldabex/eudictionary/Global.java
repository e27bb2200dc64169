package com.raldabex.eudictionary;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.raldabex.helper.LifecycleHandler;
import com.raldabex.onesignalhandler.NotificationOpenedHandler;
import com.raldabex.onesignalhandler.NotificationReceivedHandler;

/**
 * The application: the instance that DBManager and SharedPref reach, analytics, the activity
 * lifecycle tracking that the daily word asks, and the OneSignal handlers.
 */
public class Global extends Application {

    public static Global sInstance;

    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        registerActivityLifecycleCallbacks(new LifecycleHandler());

        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationOpenedHandler(this))
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .init();
    }
}
