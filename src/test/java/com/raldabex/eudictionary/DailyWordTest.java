/*
 * Drives the daily word through the system services that Robolectric records. startApp must arm a
 * repeating alarm, and boot must arm it again. Sending the alarm's PendingIntent fires it, with
 * LifecycleHandler's resume and pause counts deciding whether a notification is posted. The
 * notification's content intent is then replayed through AlarmNotification and the splash to the
 * word's detail screen.
 */
package com.raldabex.eudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.raldabex.helper.DBManager;
import com.raldabex.helper.Utility;
import com.raldabex.model.Record;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Job 11: the daily word's alarm, its notification, boot, and the tap that opens the word.
 */
public class DailyWordTest extends AppTest {

    /**
     * Robolectric's record of the app's alarms, fetched fresh on each call.
     */
    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void firstStartArmsADailyAlarmAtEightPmAndBootArmsItAgain() throws Exception {
        // Taken before the start, so the trigger time can be bounded from below.
        long before = System.currentTimeMillis();
        startApp();
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The trigger is the next 8 pm, so it is later than now and at most one day ahead; for
        // example, a start at 21:00 fires at 20:00 the next day, 23 hours later.
        assertTrue(alarm.getTriggerAtMs() > before && alarm.getTriggerAtMs() <= before + AlarmManager.INTERVAL_DAY);
        assertEquals("eud_alarm", shadowOf(alarm.operation).getSavedIntent().getAction());

        // Cancelling empties the schedule, so only the boot broadcast can arm the alarm again.
        Utility.getInstance().cancelAlarm(app);
        assertNull(alarms().getNextScheduledAlarm());
        // The package limits delivery to the app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle();
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void alarmPostsTheWordOnlyWhenTheAppIsNotInFrontAndATapOpensIt() throws Exception {
        startApp();
        // The receiver draws ids up to 64700: fill the dictionary that far.
        DBManager.getInstance().mSqlDb.execSQL("WITH RECURSIVE n(i) AS (SELECT 58 UNION ALL SELECT i + 1 FROM n"
                + " WHERE i < 64700) INSERT INTO a_Group (word, meaning) SELECT 'لفظ ' || i, 'Word ' || i FROM n");
        // The alarm armed by startApp is sent twice below.
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();

        // The main screen is resumed, so resumes exceed pauses and nothing is posted.
        alarm.operation.send();
        idle();
        assertEquals(0, notifications().size());

        // After the pause, the resume and pause counts are equal, so the app counts as not in
        // front and the word is posted.
        mainScreen.pause();
        alarm.operation.send();
        idle();
        assertEquals(1, notifications().size());
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("eud_channel", notification.getChannelId());
        assertEquals("Word of the day", notification.extras.getString(Notification.EXTRA_TEXT));
        String urdu = notification.extras.getString(Notification.EXTRA_TITLE);

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // INDEX carries the word the receiver drew; getDayWord with it must give back the
        // notification's Urdu title.
        int index = tap.getIntExtra("INDEX", 0);
        Record word = DBManager.getInstance().getDayWord(index);
        assertEquals(word.urduWord, urdu);

        // Only create runs, so AlarmNotification must finish itself and start the splash with
        // FROM_NOTIF during onCreate.
        AlarmNotification opened = Robolectric.buildActivity(AlarmNotification.class, tap).create().get();
        assertTrue(opened.isFinishing());
        Intent toSplash = shadowOf(opened).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        assertTrue(toSplash.getBooleanExtra("FROM_NOTIF", false));

        MainTabActivity main = startFromSplash(toSplash);
        // Coming from the notification, the main screen opens on page 1 and then starts the word's
        // detail screen.
        assertEquals(1, main.mCustomViewPager.getCurrentItem());
        WordDetailActivity detail = follow(main, WordDetailActivity.class);
        assertEquals(word.engWord, detail.mEngWord_txtv.getText().toString());
        assertEquals(urdu, detail.mUrduWord_txtv.getText().toString());
        // A word opened this way is not added to history.
        assertEquals(0, DBManager.getInstance().getAllFavHisRecords("history").size());
    }
}
