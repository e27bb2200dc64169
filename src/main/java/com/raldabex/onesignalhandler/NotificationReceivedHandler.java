/*
 * Implements OneSignal's received-notification callback; for each notification it reads the
 * payload's additional data into a local variable.
 */
package com.raldabex.onesignalhandler;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData;
    }

}
