/*
 * Stand-in for the OneSignal SDK, which no registry here serves: the members the app calls, and
 * OneSignal.handlePush / handleNotificationOpened to hand it a push as a push server sends it.
 */
package com.onesignal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.json.JSONException;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    static Context sContext;
    static NotificationOpenedHandler sOpenedHandler;
    static NotificationReceivedHandler sReceivedHandler;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private NotificationOpenedHandler mOpenedHandler;
        private NotificationReceivedHandler mReceivedHandler;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mOpenedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            mReceivedHandler = handler;
            return this;
        }

        public void init() {
            sContext = mContext.getApplicationContext();
            sOpenedHandler = mOpenedHandler;
            sReceivedHandler = mReceivedHandler;
        }
    }

    /**
     * A push arrives, in the form {"title": …, "alert": …, "custom": {"i": id, "a": {data}}}: the
     * app's NotificationExtenderService (the service its manifest registers for
     * NotificationExtenderService.ACTION) decides whether and how it is shown.
     */
    public static void handlePush(String json) throws JSONException, ReflectiveOperationException {
        OSNotificationPayload payload = OSNotificationPayload.fromJson(json);
        Intent intent = new Intent(NotificationExtenderService.ACTION).setPackage(sContext.getPackageName());
        List<ResolveInfo> services = sContext.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            NotificationExtenderService.display(sContext, payload, null);
            return;
        }
        NotificationExtenderService service = (NotificationExtenderService)
                Class.forName(services.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
        service.process(sContext, payload);
    }

    /**
     * The user opened a shown push: the opened handler gets it.
     */
    public static void handleNotificationOpened(String json) throws JSONException {
        if (sOpenedHandler != null)
            sOpenedHandler.notificationOpened(
                    new OSNotificationOpenResult(new OSNotification(OSNotificationPayload.fromJson(json))));
    }
}
