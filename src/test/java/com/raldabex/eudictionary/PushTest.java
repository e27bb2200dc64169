/*
 * Hands a JSON push to OneSignal's handlePush and handleNotificationOpened, then checks
 * Robolectric's notification manager and the activities it records as started. A push is shown
 * only while the package named in custom.a.app is not installed. Opening a push starts
 * PushNotification, which starts the store page for that package and is finishing once paused.
 */
package com.raldabex.eudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Job 12: pushes handed to the OneSignal stand-in reach the handlers that Global gave it.
 */
public class PushTest extends AppTest {

    /**
     * The title becomes the notification title, and custom.a.app names the package that is checked
     * for installation and put into the store link.
     */
    static final String PUSH = "{\"title\": \"Try our quiz\", \"alert\": \"New app\","
            + " \"custom\": {\"i\": \"n1\", \"a\": {\"app\": \"com.example.quiz\"}}}";

    ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void aPushIsShownOnlyWhileItsAppIsNotInstalled() throws Exception {
        OneSignal.handlePush(PUSH);
        assertEquals(1, notifications().size());
        Notification shown = notifications().getAllNotifications().get(0);
        assertEquals(R.mipmap.ic_launcher, shown.getSmallIcon().getResId());
        assertEquals("Try our quiz", shown.extras.getString(Notification.EXTRA_TITLE));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        PackageInfo quiz = new PackageInfo();
        quiz.packageName = "com.example.quiz";
        // Registers the payload's package with the shadow package manager, so the same push is now
        // not shown.
        shadowOf(app.getPackageManager()).installPackage(quiz);
        OneSignal.handlePush(PUSH);
        assertEquals(0, notifications().size());
    }

    @Test
    public void openingAPushOpensTheStoreForItsApp() throws Exception {
        OneSignal.handleNotificationOpened(PUSH);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PushNotification.class.getName(), opened.getComponent().getClassName());

        // Starts PushNotification from the very intent the open recorded, so it gets the same
        // extras.
        ActivityController<PushNotification> screen = Robolectric.buildActivity(PushNotification.class, opened).setup();
        assertEquals("market://details?id=com.example.quiz",
                shadowOf(screen.get()).getNextStartedActivity().getDataString());
        // Pausing it, as when the store comes to the front, leaves it finishing.
        screen.pause();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void aPushWithEmptyDataIsShownAndItsTapOpensNothing() throws Exception {
        // custom.a is empty, so no package is named: the notification is still shown, but opening
        // it starts no activity.
        String empty = "{\"title\": \"News\", \"alert\": \"Hello\", \"custom\": {\"i\": \"n2\", \"a\": {}}}";
        OneSignal.handlePush(empty);
        assertEquals(1, notifications().size());
        OneSignal.handleNotificationOpened(empty);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
