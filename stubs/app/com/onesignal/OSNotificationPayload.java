/*
 * Stand-in for the OneSignal SDK, which no registry here serves: the members the app calls, and
 * OneSignal.handlePush / handleNotificationOpened to hand it a push as a push server sends it.
 */
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationPayload {

    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;

    static OSNotificationPayload fromJson(String json) throws JSONException {
        JSONObject push = new JSONObject(json);
        JSONObject custom = push.optJSONObject("custom");
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = push.optString("title");
        payload.body = push.optString("alert");
        if (custom != null) {
            payload.notificationID = custom.optString("i");
            payload.additionalData = custom.optJSONObject("a");
        }
        return payload;
    }
}
