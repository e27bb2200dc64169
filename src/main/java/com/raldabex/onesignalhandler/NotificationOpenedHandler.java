package com.raldabex.onesignalhandler;

import android.content.Context;
import android.content.Intent;

import com.raldabex.eudictionary.PushNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Opens PushNotification with the link from the tapped notification's additional data.
 */
public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {


    public Context mContext;

    public NotificationOpenedHandler(Context context) {
        this.mContext = context;
    }

    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        String apptoBeOpen = null;

        JSONObject data = result.notification.payload.additionalData;
        if (data != null && data.length() > 0) {
            Iterator<?> keys = data.keys();
            String key;
            do {
                key = keys.next().toString();
            } while (keys.hasNext());

            // optString never returns null, so PushNotification opens whenever additional data
            // has a key, even with an empty link.
            apptoBeOpen = data.optString(key);
        }


        if (apptoBeOpen != null) {
            Intent intent = new Intent(mContext, PushNotification.class);
            intent.putExtra("LINK", apptoBeOpen);
            // NEW_TASK is needed because mContext may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mContext.startActivity(intent);

        }


    }
}
