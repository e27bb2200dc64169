/*
 * Runs the main four-tab screen. It holds a pager with paging disabled, whose fragments report
 * item taps back through onSelect, plus a language switch that passes its state to the pager
 * adapter, an ad helper, and an in-app keyboard used on fields given to initializeInAppKeyboard. A
 * tap is not opened at once: onSelect stores the fragment and item positions and asks for an
 * interstitial, then adClosed or AdFailed hands the stored pair to the adapter and resets it to
 * -1. Between onPause and onResume, mIsBreakAd stops AdFailed from requesting a new ad, and
 * onResume requests one if none is loaded. When started with the FROM_NOTIF extra, the screen also
 * opens the word detail for the INDEX extra on top of itself.
 */
package com.raldabex.eudictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.customkeyboard.inApp_keyboard.InAppKeyboard;
import com.raldabex.adapter.MainViewPagerAdapter;
import com.raldabex.helper.CustomViewPager;
import com.raldabex.helper.DBManager;
import com.raldabex.helper.DialogHelper;
import com.raldabex.helper.GoogleAds;
import com.raldabex.helper.Utility;
import com.raldabex.listener.DialogClickListener;
import com.raldabex.listener.InterstitialAdListener;
import com.raldabex.model.Record;
import com.raldabex.sharedPreference.SharedPref;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kyleduo.switchbutton.SwitchButton;
import com.garvirel.TextToSpeechHelper;

import java.util.HashMap;

/**
 * Implements the select listeners of four fragments, all routed into the single onSelect, and the
 * interstitial listener whose callbacks finish each pending selection.
 */
public class MainTabActivity extends BaseActivity implements ThesaurusFragment.OnListItemSelectListener,
        DictionaryFragment.OnListItemSelectListener, FavoritesFragment.OnListItemSelectListener,
        HistoryFragment.OnListItemSelectListener, InterstitialAdListener {

    /**
     * These view fields are assigned by MainTabActivity_ViewBinding, which throws if any id is
     * missing from the layout or has another view type.
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolBar;

    @BindView(R.id.mainviewpager)
    public CustomViewPager mCustomViewPager;
    @BindView(R.id.tabs)
    public TabLayout mTabLayout;
    @BindView(R.id.adView)
    public AdView mAdView;
    @BindView(R.id.switch_lang)
    public SwitchButton mLanguage_sb;
    @BindView(R.id.inapp_keyboard)
    public InAppKeyboard mInAppKeyboard;

    /**
     * Built in setupViewPager, which setupView calls after registering the language switch
     * listener, so that listener checks this for null.
     */
    public MainViewPagerAdapter mPagerAdapter;

    /**
     * True when the starting intent carried FROM_NOTIF, as SplashActivity forwards it.
     */
    public boolean mFromNotification;

    /**
     * Positions of the item chosen in onSelect, kept until the interstitial closes or fails; -1
     * means no selection is pending.
     */
    public int mFragPos = -1, mItemPos = -1;
    /**
     * mOpenActivity marks a pending selection so AdFailed opens it just once; mIsBreakAd is true
     * while the activity is paused.
     */
    public boolean mOpenActivity = false, mIsBreakAd = false;

    /**
     * Tab icons in tab order; setupViewPager reads indexes 0 to 3.
     */
    public int[] tabIcons = {
            R.drawable.ic_tabbar_dictionary,
            R.drawable.ic_tabbar_thesaurus,
            R.drawable.ic_tabbar_favorite,
            R.drawable.ic_tabbar_history
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the keyboard's input connection and the shared database and text-to-speech
        // singletons that SplashActivity set up.
        mInAppKeyboard.closeInputConnection();
        DBManager.getInstance().close();
        TextToSpeechHelper.sTextToSpeechHelper.shutDownTts();
    }

    /**
     * method to setup main view pager.
     */
    private void setupViewPager() {

        // Tab titles come from the tabTitles string array and are handed to the adapter.
        String[] mArrTitle = getResources().getStringArray(R.array.tabTitles);

        mPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mArrTitle);
        mCustomViewPager.setAdapter(mPagerAdapter);
        // A limit of 4 pages per side covers all four tabs, so every fragment is kept alive while
        // switching.
        mCustomViewPager.setOffscreenPageLimit(4);
        mCustomViewPager.setPagingEnabled(false);
        mTabLayout.setupWithViewPager(mCustomViewPager);

        // getTabAt returns null for an index it does not have, so the adapter must supply at least
        // four pages or these calls throw.
        mTabLayout.getTabAt(0).setIcon(tabIcons[0]);
        mTabLayout.getTabAt(1).setIcon(tabIcons[1]);
        mTabLayout.getTabAt(2).setIcon(tabIcons[2]);
        mTabLayout.getTabAt(3).setIcon(tabIcons[3]);

        // Only onPageScrolled does work here: on each scroll callback it sets the language switch
        // visibility from the position reported for the leftmost visible page.
        mCustomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The language switch is only shown on the first two tabs.
                if (position == 0 || position == 1) {
                    mLanguage_sb.setVisibility(View.VISIBLE);

                } else
                    mLanguage_sb.setVisibility(View.GONE);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reached from a tap on a field set up by initializeInAppKeyboard; it only switches a GONE
     * keyboard to VISIBLE.
     */
    private void showInAppKeyboard() {

        if (mInAppKeyboard.getVisibility() == View.GONE)
            mInAppKeyboard.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void setupView(Bundle savedInstanceState) {

        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
        }


        // Set to unchecked before the listener is attached, so this initial state never reaches
        // changeData.
        mLanguage_sb.setChecked(false);
        // Each toggle passes the checked state straight to the adapter's changeData.
        mLanguage_sb.setOnCheckedChangeListener((compoundButton, checked) -> {

            if (mPagerAdapter != null)
                mPagerAdapter.changeData(checked);
        });

        // Registering this activity as the interstitial listener is what routes adLoaded, adClosed
        // and AdFailed back here.
        ads = new GoogleAds(context, mAdView);
        ads.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        ads.setInterstitialAdListener(this);

        // Firebase Analytics code.
        Bundle params = new Bundle();
        // Logs one view-item analytics event each time this screen is set up.
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Main Tab Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        // Defaults to 0 when the extra is missing; it is only read on the notification path below.
        int word_no = getIntent().getIntExtra("INDEX", 0);
        mFromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);

        setupViewPager();

        // On a notification launch, selects the tab at index 1 and starts WordDetailActivity with
        // the record getDayWord returns for the index, flagged FROM_NOTIF and URDU.
        if (mFromNotification) {
            mCustomViewPager.setCurrentItem(1);

            Record mRec = DBManager.getInstance().getDayWord(word_no);
            Intent intent = new Intent(context, WordDetailActivity.class);
            intent.putExtra("FROM_NOTIF", true);
            intent.putExtra("URDU", true);
            intent.putExtra("WORD", mRec);
            startActivity(intent);
        }
    }

    /**
     * Back first hides a visible in-app keyboard; only when it is already hidden does it show the
     * rate dialog, whose OK calls openStore with this package name and whose cancel finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {

        if (mInAppKeyboard.getVisibility() == View.VISIBLE)
            hideInAppKeyboard();
        else {

            HashMap<String, String> params = DialogHelper.getInstance().setDialogInfo(getString(R.string.rate_us),
                    getString(R.string.exit), "Rating & Feedback",
                    "We would like to know your experience, please give us your feedback.");

            DialogHelper.getInstance().showDialog(context, params, new DialogClickListener() {
                @Override
                public void okClick() {

                    Utility.getInstance().openStore(context, getPackageName());
                }

                @Override
                public void cancelClick() {

                    finish();
                }
            });
        }
    }

    /**
     * Runs two one-time steps guarded by preference flags: cancelling the old alarm and setting
     * the daily alarm; once a flag is saved as true, later launches skip that step.
     */
    @Override
    public void prepareState(Bundle savedInstanceState) {

        if (!SharedPref.getInstance().getBooleanPref("cancel_old_alarm", false)) {

            Utility.getInstance().cancelOldAlarm(context);
            SharedPref.getInstance().savePref("cancel_old_alarm", true);
        }

        if (!SharedPref.getInstance().getBooleanPref("is_alarms_set", false)) {

            Utility.getInstance().setDailyAlarm(context);
            SharedPref.getInstance().savePref("is_alarms_set", true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_tab, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            // Settings is the only menu item handled here; other items fall through to the
            // superclass.
            launchActivity(SettingsActivity.class);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by any of the four fragments; it stores the positions and asks the ad helper for an
     * interstitial instead of opening the item. Example: onSelect(1, 7) leaves mFragPos 1 and
     * mItemPos 7 until adClosed or AdFailed calls openActivity(1, 7) and resets both to -1.
     */
    @Override
    public void onSelect(int frag_pos, int item_pos) {

        mOpenActivity = true;
        mFragPos = frag_pos;
        mItemPos = item_pos;

        ads.showInterstitialAds(false);
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {

        // Clears the pending flag, requests the next interstitial, then opens the stored
        // selection.
        mOpenActivity = false;
        ads.callInterstitialAds(false);
        mPagerAdapter.openActivity(mFragPos, mItemPos);

        mFragPos = -1;
        mItemPos = -1;
    }

    /**
     * Requests a replacement ad unless paused, and if a selection is waiting, opens it anyway so a
     * failed ad does not block the tap; with nothing pending, only the reload happens.
     */
    @Override
    public void AdFailed() {

        if (!mIsBreakAd)
            ads.callInterstitialAds(false);

        if (mOpenActivity) {

            mOpenActivity = false;
            mPagerAdapter.openActivity(mFragPos, mItemPos);
            mFragPos = -1;
            mItemPos = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked by AdFailed so no reload is requested while the screen is in the background.
        mIsBreakAd = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsBreakAd = false;

        // Makes up for any reload that AdFailed skipped while the screen was paused.
        if (!ads.isInterstitialAdLoaded())
            ads.callInterstitialAds(false);
    }

    /**
     * Points the keyboard at the field and replaces the field's click listener, so each tap shows
     * the in-app keyboard and then hides the system one.
     */
    public void initializeInAppKeyboard(EditText editText) {

        mInAppKeyboard.setInputConnection(editText);

        editText.setOnClickListener(view -> {

            showInAppKeyboard();
            Utility.getInstance().hideSoftKeyboard(this, editText);
        });
    }

    /**
     * Used by onBackPressed; a keyboard that is not VISIBLE is left unchanged.
     */
    public void hideInAppKeyboard() {

        if (mInAppKeyboard.getVisibility() == View.VISIBLE)
            mInAppKeyboard.setVisibility(View.GONE);
    }
}
