/*
 * Handles two broadcasts: after a device boot it schedules the daily alarm again, and on the
 * "eud_alarm" action it posts a word-of-the-day notification, but only while the app is not
 * running. For the notification it picks a random row id, loads that record through DBManager, and
 * builds a notification that opens AlarmNotification with the same id. onReceive stores the
 * context in a field before calling showNotification, which reads that field, so showNotification
 * depends on that order.
 */
package com.raldabex.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.raldabex.eudictionary.AlarmNotification;
import com.raldabex.eudictionary.Constants;
import com.raldabex.eudictionary.R;
import com.raldabex.model.Record;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Set in onReceive and read by showNotification; it holds the context of the most recent
     * broadcast.
     */
    public Context context;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(Context context){
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("eud_channel", "English Urdu Dictionary Alarm", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("English Urdu Dictionary Alarm");
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void showNotification() {
        Random rn = new Random();
        // nextInt(64700) returns 0 to 64699, so index ranges from 1 to 64700; for example a draw
        // of 0 gives rowid 1.
        int index = rn.nextInt(64700) + 1;

        Record record = null;
        try {
            // getDayWord catches its own errors and returns null when no row has this rowid or the
            // database could not be opened.
            record = DBManager.getInstance().getDayWord(index);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // With no record there is no notification for this alarm; nothing retries.
        if(record == null) return;

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent myIntent = new Intent(context, AlarmNotification.class);
        // Carries the chosen rowid to AlarmNotification so that screen gets the same index the
        // notification was built from.
        myIntent.putExtra("INDEX", index);
        // The activity is started from a receiver context, not from an activity, so it needs a new
        // task.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // FLAG_UPDATE_CURRENT puts the new INDEX extra on any pending intent still held under
        // request code Constants.Notif_Id.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, Constants.Notif_Id,
                myIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Shows the record's urduWord as the title, on the same channel id that createChannel
        // registers.
        Notification notification = new NotificationCompat.Builder(context, "eud_channel")
                .setContentTitle(record.urduWord)
                .setContentText("Word of the day")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(sound)
                .setAutoCancel(true)
                .setContentIntent(pendingNotificationIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // A fixed id, Constants.Notif_Id, replaces the previous word notification instead of
            // stacking a new one.
            notificationManager.notify(Constants.Notif_Id, notification);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Broadcasts without an intent or action are ignored before the context is stored.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            // Stored before either branch so that showNotification, which takes no arguments, can
            // use it.
            this.context = context;

            if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                // Scheduled alarms do not survive a reboot, so the boot broadcast is used to set
                // the daily alarm again.
                Utility.getInstance().setDailyAlarm(context);
            } else if (intent.getAction().equals("eud_alarm") && !LifecycleHandler.isAppRunning()) {
                // Notification channels exist only from Android 8, so the call is skipped on older
                // releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createChannel(context);
                }
                showNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
