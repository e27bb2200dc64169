/*
 * Stand-in for the OneSignal SDK, which no registry here serves: the members the app calls, and
 * OneSignal.handlePush / handleNotificationOpened to hand it a push as a push server sends it.
 */
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;

    OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
