/*
 * Drives the settings screen, whose two switches read and write the SharedPref keys is_daily and
 * is_keep_history, both true when unset. Turning the daily switch on sets the daily alarm through
 * Utility and turning it off cancels it, then logs an analytics select-content event with On or
 * Off; the history switch only saves its flag. The menu either shares a fixed text or opens
 * AboutActivity, and four public View-argument handlers open the store, delete all history
 * records, or open web pages.
 */
package com.raldabex.eudictionary;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.raldabex.helper.DBManager;
import com.raldabex.helper.GoogleAds;
import com.raldabex.helper.Utility;
import com.raldabex.sharedPreference.SharedPref;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.adView)
    public AdView mAdView;

    @BindView(R.id.switch_k_history)
    public SwitchButton mHistory_sb;
    @BindView(R.id.switch_w_day)
    public SwitchButton mDailyWordNotif_sb;

    /**
     * Copies of the two preferences, loaded in setupView and updated by the switch listeners.
     */
    public boolean mIsWordDayOn;
    public boolean mIsKeepHistory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void setupView(Bundle savedInstanceState) {

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.settings);
            mToolbar.setNavigationIcon(R.drawable.ic_back);

            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        }

        ads = new GoogleAds(context, mAdView);

        // Both preferences default to true, so both switches start checked when nothing has been
        // saved.
        mIsWordDayOn = SharedPref.getInstance().getBooleanPref("is_daily", true);
        mIsKeepHistory = SharedPref.getInstance().getBooleanPref("is_keep_history", true);
        // The switches are set before their listeners are attached, so loading saved state neither
        // touches alarms nor logs an event.
        mDailyWordNotif_sb.setChecked(mIsWordDayOn);
        mHistory_sb.setChecked(mIsKeepHistory);

        mDailyWordNotif_sb.setOnCheckedChangeListener((compoundButton, checked) -> {

            mIsWordDayOn = checked;
            SharedPref.getInstance().savePref("is_daily", mIsWordDayOn);

            // The On or Off label is what the analytics event records as its content type.
            String mCheckStatus = "";
            if (mIsWordDayOn) {
                mCheckStatus = "On";
                Utility.getInstance().setDailyAlarm(context);
            } else {

                mCheckStatus = "Off";
                Utility.getInstance().cancelAlarm(context);
            }

            mDailyWordNotif_sb.setChecked(mIsWordDayOn);

            // Firebase Analytics code.
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, mCheckStatus);
            ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        });

        mHistory_sb.setOnCheckedChangeListener((compoundButton, checked) -> {

            // Only the preference changes here; records already stored are not touched, and
            // onClickClear is what deletes them.
            mIsKeepHistory = checked;
            mHistory_sb.setChecked(mIsKeepHistory);

            SharedPref.getInstance().savePref("is_keep_history",
                    mIsKeepHistory);

        });

        // Firebase Analytics code.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Settings Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    @Override
    public void prepareState(Bundle savedInstanceState) {
        // No Implementation.
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {

            // The share body has three lines: the app title, a download prompt and the store link
            // for this package id.
            String strBody = "English Urdu Dictionary\n";
            strBody += "Download Free Now\n";
            strBody += "https://play.google.com/store/apps/details?id=com.raldabex.eudictionary";

            Utility.getInstance().sharePlainText(context, "English Urdu Dictionary", strBody);
            return true;
        } else if (id == R.id.action_about) {

            launchActivity(AboutActivity.class);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the store listing for this app's own package name.
     */
    public void onClickRateUs(View view) {

        Utility.getInstance().openStore(context, getPackageName());
    }

    /**
     * Deletes every history record through DBManager whatever the keep-history switch says, then
     * shows a toast.
     */
    public void onClickClear(View view) {

        DBManager.getInstance().deleteAllHistoryRecords();

        Utility.getInstance().showToast(context, "History cleared");
    }

    /**
     * This and onMoreApps open fixed web addresses through Utility's openBrowser.
     */
    public void onPrivacyPolicy(View view) {

        Utility.getInstance().openBrowser(context, "http://developer-blog.example/2017/03/privacy-policy.html");
    }

    public void onMoreApps(View view) {

        Utility.getInstance().openBrowser(context, "https://play.google.com/store/apps/developer?id=Example+Developer");
    }

}
