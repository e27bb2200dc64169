/*
 * Shows a loading indicator while a background task creates and loads the database, then starts
 * MainTabActivity with the INDEX and FROM_NOTIF extras it was launched with, and finishes.
 * Readiness is polled by sendUpdatesToUI on a main-thread handler. onResume schedules the first
 * check after mTimePassed milliseconds, each failed check adds 1000 and retries a second later,
 * and onPause cancels the polling. The launch needs both mDbOptComplete, set when the task
 * finishes, and mAdInitialize; adClosed also launches directly.
 */
package com.raldabex.eudictionary;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.raldabex.helper.DBManager;
import com.raldabex.listener.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvirel.TextToSpeechHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;

public class SplashActivity extends BaseActivity implements InterstitialAdListener {

    @BindView(R.id.avi)
    public AVLoadingIndicatorView mAviView;

    /**
     * Delay before the first check after each resume, growing by 1000 per failed check. Example:
     * if the database is ready at 3.5 s, the checks at 2 s and 3 s fail and raise this to 4000,
     * and the check at 4 s launches.
     */
    public long mTimePassed = 2000;
    /**
     * Counts ad failures seen while the activity is not paused.
     */
    public int mAdFailCount = 0;
    public boolean mFromNotification = false;
    public boolean mDbOptComplete = false;
    public boolean mAdInitialize = true;
    /**
     * True between onPause and onResume; AdFailed ignores failures while it is set.
     */
    public boolean mActivityClosed = false;
    public int mWordNo;

    /**
     * Created during construction, so it posts to the thread that builds the activity.
     */
    public final Handler handler = new Handler();

    // Opens the main screen once ads and database are ready, otherwise checks again every second.
    public Runnable sendUpdatesToUI = new Runnable() {

        @Override
        public void run() {

            if (mAdInitialize && mDbOptComplete)
                startMainActivity();
            else {

                mTimePassed = mTimePassed + 1000;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void setupView(Bundle savedInstanceState) {

        // Firebase Analytics code.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Splash Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * method to start main activity.
     */
    private void startMainActivity() {

        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", mWordNo);
        bundle.putBoolean("FROM_NOTIF", mFromNotification);

        launchActivity(MainTabActivity.class, bundle);
        finish();
    }

    @Override
    public void prepareState(Bundle savedInstanceState) {

        // These extras are read here and passed on unchanged by startMainActivity.
        mWordNo = getIntent().getIntExtra("INDEX", 0);
        mFromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);

        // Initializing text to speech.
        TextToSpeechHelper.sTextToSpeechHelper.initialize(context, null);

        // The database task starts from prepareState; polling started in onResume sees
        // mDbOptComplete only after the task finishes.
        startAsyncTask();
    }

    /**
     * method to show loader.
     */
    public void showLoader() {
        mAviView.smoothToShow();
    }

    /**
     * method to hide loader.
     */
    public void hideLoader() {
        mAviView.smoothToHide();
    }

    /**
     * Back is ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPause() {
        hideLoader();
        mActivityClosed = true;
        // Removing the callback stops polling while paused; onResume removes it again before
        // reposting, so only one polling chain runs.
        handler.removeCallbacks(sendUpdatesToUI);

        super.onPause();
    }

    @Override
    public void onResume() {
        showLoader();
        mActivityClosed = false;
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, mTimePassed);

        super.onResume();
    }

    @Override
    public void adLoaded() {

        mAdInitialize = true;
    }

    @Override
    public void AdFailed() {

        // While paused, failures are neither counted nor retried.
        if (!mActivityClosed) {

            mAdFailCount++;
            ads.callInterstitialAds(true);
        }
    }

    @Override
    public void adClosed() {

        // A closed interstitial launches the main screen without waiting for the readiness check.
        startMainActivity();
    }

    /**
     * Execute asynchronous operation.
     */
    public void startAsyncTask() {

        new AsyncTaskHandler().execute("");
    }

    /**
     * Inner class that prepares the database in the background.
     */
    @SuppressLint("StaticFieldLeak")
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

        public AsyncTaskHandler() {

        }

        @Override
        public String doInBackground(String... strings) {

            // Both exception handlers only print the trace and the task still returns, so
            // onPostExecute marks the database step complete even after a failure and the splash
            // does not wait forever.
            try {

                DBManager.getInstance().createDataBase();

                DBManager.getInstance().getAllWords();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return "";
        }

        @Override
        public void onPostExecute(String result) {

            // onPostExecute runs on the main thread, the same thread as the polling runnable that
            // reads this flag.
            mDbOptComplete = true;
        }
    }
}
