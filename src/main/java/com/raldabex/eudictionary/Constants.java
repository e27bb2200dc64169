/*
 * Holds app-wide fixed values: alarm and notification identifiers, notification channel text,
 * sharing and dialog text, analytics labels, and one shared mutable list of dictionary records.
 */
package com.raldabex.eudictionary;

import com.raldabex.model.Record;

import java.util.ArrayList;

public class Constants {

    public static final String ALARM_ACTION = "eud_alarm";
    public static final String ALARM_ID = "alarm_id";
    public static final String CHANNEL_ID = "eud_channel";
    public static final String CHANNEL_NAME = "English Urdu Dictionary Alarm";
    public static final String CHANNEL_DESCRIPTION = "English Urdu Dictionary Alarm";
    /**
     * Alarm_Id and Notif_Id are int identifiers; ALARM_ID above is a string key and is a different
     * value.
     */
    public static final int Alarm_Id = 1010;
    public static final int Notif_Id = 1212;
    public static final String NotifTitle = "Word of the day";
    public static final String NotifMessage = "Today's Word";

    public static final String moreAppsLink="https://play.google.com/store/apps/developer?id=Sample+Publisher";
    public static final String privacyPolicyLink="http://sample-publisher.example/2017/03/privacy-policy.html";
    public static final String shareSubject = "English Urdu Dictionary";
    public static final String notifDialogTitle = "Weekly English Urdu Dictionary Notification";
    public static final String shareMessage = "English Urdu Dictionary\nDownload Free Now\nhttps://play.google.com/store/apps/details?id=com.raldabex.eudictionary";

    public static final String trackerEvent = "English Urdu Dictionary Notification";
    public static final String trackerLabel = "Daily Notification";

    /**
     * This list is not final and is shared by every reader: the dictionary tab builds its adapter
     * from whatever the list holds when changeView runs, so the list must be filled before then or
     * the tab shows no words.
     */
    public static ArrayList<Record> wordsArr = new ArrayList<>();

}
