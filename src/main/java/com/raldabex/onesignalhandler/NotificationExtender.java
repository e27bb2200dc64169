package com.raldabex.onesignalhandler;

import android.text.TextUtils;

import com.raldabex.eudictionary.R;
import com.raldabex.helper.Utility;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Decides whether a OneSignal push is shown, based on whether the promoted app is already on the
 * device.
 */
public class NotificationExtender extends NotificationExtenderService {

    @Override
    public boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        String apptoBeOpen = null;
        boolean appinstalled = false;

        // The value of the last key in the additional data is the package of the promoted app
        JSONObject data = receivedResult.payload.additionalData;
        if (data != null && data.length() > 0) {
            Iterator<?> keys = data.keys();
            String key;
            // Walks every key so that key ends up holding the last one.
            do {
                key = keys.next().toString();
            } while (keys.hasNext());

            apptoBeOpen = data.optString(key);
            if (!TextUtils.isEmpty(apptoBeOpen)) {
                appinstalled = Utility.getInstance().appInstalledOrNot(this, apptoBeOpen);
            }
        }


        // Only show the notification when the promoted app is not installed yet
        if (!appinstalled) {
            OverrideSettings overrideSettings = new OverrideSettings();
            // Shown notifications use the launcher icon as their small icon.
            overrideSettings.extender = builder -> builder.setSmallIcon(R.mipmap.ic_launcher);
            displayNotification(overrideSettings);

        }


        // Returning true tells OneSignal not to show its own notification, so an installed app
        // gets no notification at all.
        return appinstalled;
    }

}
