/*
 * Wraps one private SharedPreferences file, EUDictionaryPref, behind a lazily created shared
 * instance with typed save and read methods. The constructor needs Global.sInstance to be set
 * before the first getInstance call. Every save goes through one shared editor and commits
 * synchronously right after its put.
 */
package com.raldabex.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldabex.eudictionary.Global;

public class SharedPref {
    /*Used String name*/
    public static final String PREF_NAME = "EUDictionaryPref";

    public static final String DB_VERSION = "db_version";
    public static final String APP_VERSION = "app_version";

    public static final String IS_KEEP_HISTORY = "is_keep_history";
    public static final String IS_DAILY = "is_daily";
    public static final String IS_ALARMS_SET = "is_alarms_set";
    public static final String IS_RATEUS_SHOWN = "is_rateus_shown";
    public static final String CANCEL_OLD_ALARM = "cancel_old_alarm";
    public static final String DB_INITIALIZED = "db_initialized";

    /**
     * Created on the first getInstance call and reused afterward.
     */
    public static SharedPref sSharedPref;
    public SharedPreferences mSharedPreferences;
    public SharedPreferences.Editor mEditor;

    public SharedPref() {
        mSharedPreferences = Global.sInstance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public static SharedPref getInstance() {
        if (sSharedPref == null)
            sSharedPref = new SharedPref();
        return sSharedPref;
    }

    /**
     * commit writes before returning; its boolean result is not checked.
     */
    public void savePref(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public void savePref(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public void savePref(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public void savePref(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public boolean getBooleanPref(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public int getIntPref(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    /**
     * The int default is widened to long, so a missing key with default 5 returns 5L; a key stored
     * with another type makes getLong throw ClassCastException.
     */
    public long getLongPref(String key, int defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    public String getStringPref(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    /**
     * Removes every key in the file, including the version and initialization flags above, and
     * commits at once.
     */
    public void clearStoredData() {
        mEditor.clear();
        mEditor.commit();
    }
}
