/*
 * Opens SettingsActivity from the main toolbar's action_settings item and works its switches,
 * buttons and menu. Results are checked in SharedPref, DBManager's history table, the alarm
 * manager shadow and the intents Robolectric records as started. The daily-word switch writes
 * is_daily and removes or sets a daily repeating alarm. The history switch writes is_keep_history,
 * and when it is false, opening a word adds no history row. Rate us sends a market: link, and when
 * no activity can take that link it sends the store's web page instead.
 */
package com.raldabex.eudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageButton;

import com.raldabex.helper.DBManager;
import com.raldabex.sharedPreference.SharedPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 8 and 9: the settings screen from the main screen's menu, and the about screen from its.
 */
public class SettingsTest extends AppTest {

    SettingsActivity openSettings(MainTabActivity main) {
        main.mToolBar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        return follow(main, SettingsActivity.class);
    }

    @Test
    public void switchesSaveTheirValuesAndTakeEffect() {
        MainTabActivity main = startApp();
        SettingsActivity settings = openSettings(main);
        // The shadow records alarms set through the system AlarmManager, so getNextScheduledAlarm
        // shows whether the switch left one pending.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertTrue(settings.mDailyWordNotif_sb.isChecked());
        assertTrue(settings.mHistory_sb.isChecked());

        settings.mDailyWordNotif_sb.performClick();
        assertFalse(SharedPref.getInstance().getBooleanPref("is_daily", true));
        // Turning the switch off leaves no alarm scheduled; turning it back on sets one repeating
        // every AlarmManager.INTERVAL_DAY, which is 86,400,000 ms.
        assertNull(alarms.getNextScheduledAlarm());
        settings.mDailyWordNotif_sb.performClick();
        assertTrue(SharedPref.getInstance().getBooleanPref("is_daily", false));
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getNextScheduledAlarm().getIntervalMs());

        settings.mHistory_sb.performClick();
        assertFalse(SharedPref.getInstance().getBooleanPref("is_keep_history", true));
        // With is_keep_history false, opening the first word must leave the history table empty.
        tapRow(main.mPagerAdapter.dictionaryFragment.mRecords_lv, 0);
        follow(main, WordDetailActivity.class);
        assertEquals(0, DBManager.getInstance().getAllFavHisRecords("history").size());
    }

    @Test
    public void clearHistoryEmptiesIt() {
        MainTabActivity main = startApp();
        tapRow(main.mPagerAdapter.dictionaryFragment.mRecords_lv, 0);
        follow(main, WordDetailActivity.class);
        // One word opened gives one history row, so the clear has something to remove.
        assertEquals(1, DBManager.getInstance().getAllFavHisRecords("history").size());

        SettingsActivity settings = openSettings(main);
        settings.findViewById(R.id.btn_clear_history).performClick();
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DBManager.getInstance().getAllFavHisRecords("history").size());
    }

    @Test
    public void linksOpenTheStoreOrTheBrowser() {
        SettingsActivity settings = openSettings(startApp());
        settings.findViewById(R.id.btn_rate_us).performClick();
        assertEquals("market://details?id=com.raldabex.eudictionary",
                shadowOf(settings).getNextStartedActivity().getDataString());

        // With no store app on the device, the store's web page opens instead.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addDataScheme("https");
        // startActivity adds CATEGORY_DEFAULT to implicit intents, so the filter needs this
        // category to match the view intent.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity is registered before its filter is attached. With activity checks on, the
        // market: link finds no handler, while this browser matches the http link.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        settings.findViewById(R.id.btn_rate_us).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.raldabex.eudictionary",
                shadowOf(settings).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.btn_privacy_policy).performClick();
        assertEquals("http://developer-blog.example/2017/03/privacy-policy.html",
                shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.btn_more_apps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuSharesTheAppAndOpensAbout() {
        SettingsActivity settings = openSettings(startApp());
        settings.mToolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        // A share goes out as a chooser that wraps the real share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.raldabex.eudictionary"));

        settings.mToolbar.getMenu().performIdentifierAction(R.id.action_about, 0);
        AboutActivity about = follow(settings, AboutActivity.class);
        assertEquals(about.getString(R.string.about_us), about.mToolbar.getTitle().toString());
        // Clicks every ImageButton the About toolbar holds; the assertion below shows that one of
        // them finishes the screen.
        for (int i = 0; i < about.mToolbar.getChildCount(); i++)
            if (about.mToolbar.getChildAt(i) instanceof ImageButton)
                about.mToolbar.getChildAt(i).performClick();
        assertTrue(about.isFinishing());
    }
}
