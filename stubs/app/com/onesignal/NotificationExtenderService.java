/*
 * Stand-in for the OneSignal SDK, which no registry here serves: the members the app calls, and
 * OneSignal.handlePush / handleNotificationOpened to hand it a push as a push server sends it.
 */
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * The app's subclass decides in onNotificationProcessing whether a push is shown: it may show it
 * itself with displayNotification; returning false shows it as it came, true shows nothing more.
 */
public abstract class NotificationExtenderService extends Service {

    public static final String ACTION = "com.onesignal.NotificationExtender";
    static final String CHANNEL_ID = "onesignal_push";

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    private OSNotificationReceivedResult mReceived;
    private boolean mDisplayed;

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    protected void displayNotification(OverrideSettings overrideSettings) {
        mDisplayed = true;
        display(this, mReceived.payload, overrideSettings);
    }

    void process(Context context, OSNotificationPayload payload) {
        attachBaseContext(context);
        mReceived = new OSNotificationReceivedResult(payload);
        mDisplayed = false;
        if (!onNotificationProcessing(mReceived) && !mDisplayed)
            display(context, payload, null);
    }

    static void display(Context context, OSNotificationPayload payload, OverrideSettings overrideSettings) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
        ApplicationInfo app = context.getApplicationInfo();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(payload.title)
                .setContentText(payload.body)
                .setSmallIcon(app.icon)
                .setAutoCancel(true);
        if (overrideSettings != null && overrideSettings.extender != null)
            builder.extend(overrideSettings.extender);
        manager.notify(String.valueOf(payload.notificationID).hashCode(), builder.build());
        if (OneSignal.sReceivedHandler != null)
            OneSignal.sReceivedHandler.notificationReceived(new OSNotification(payload));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
