/*
 * Shows one dictionary record received by intent, with its English and Urdu words, and lets the
 * user hear each through the shared TextToSpeechHelper, copy each, toggle it as a favorite and log
 * it in history. prepareState reads the extras, closes the screen when no record came, and starts
 * speech setup; setupView returns early without a record, otherwise wiring the toolbar, ads,
 * analytics, favorite state and button listeners. mLastSpeaker ties the two speaker buttons to the
 * speech callbacks, which swap that button's icon. Favorite and history rows hold the same four
 * fields, keyed by word_id, and history is written on a background task.
 */
package com.raldabex.eudictionary;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.raldabex.helper.DBManager;
import com.raldabex.helper.GoogleAds;
import com.raldabex.helper.Utility;
import com.raldabex.model.Record;
import com.raldabex.sharedPreference.SharedPref;
import com.google.android.gms.ads.AdView;
import com.garvirel.TextToSpeechHelper;

import java.util.Locale;

public class WordDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.top_speaker_imgbtn)
    ImageButton mTopSpeaker_imgbtn;
    @BindView(R.id.bottom_speaker_imgbtn)
    ImageButton mBottomSpeaker_imgbtn;
    @BindView(R.id.top_copy_imgbtn)
    ImageButton mTopCopy_imgbtn;
    @BindView(R.id.bottom_copy_imgbtn)
    ImageButton mBottomCopy_imgbtn;
    @BindView(R.id.tv_eng_word)
    TextView mEngWord_txtv;
    @BindView(R.id.tv_urdu_word)
    TextView mUrduWord_txtv;

    private Record mRecord;
    /**
     * Taken from the URDU extra and stored inverted in is_urdu: true gives 0, false gives 1.
     */
    private boolean mIsOther;
    /**
     * Button whose icon the speech callbacks change: 0 none yet, 1 top (English), 2 bottom (Urdu).
     */
    private int mLastSpeaker = 0;
    /**
     * Chooses the favorite icon in onCreateOptionsMenu; set from the database in setupView and
     * after a successful toggle.
     */
    private boolean mIsFavorite = false;
    private Locale mLocale_other;
    /**
     * When true, the view is not added to history.
     */
    private boolean mFromNotification;

    @Override
    public void prepareState(Bundle state) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mRecord = extras.getParcelable("WORD");
            // Defaults to true when extras exist but carry no URDU key.
            mIsOther = extras.getBoolean("URDU", true);
            mFromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);
        }

        // finish() does not return, so the lines below still run for a missing record.
        if (mRecord == null) {
            Toast.makeText(this, "Error occurred. Please try again.", Toast.LENGTH_SHORT).show();
            finish();
        }

        mLocale_other = new Locale("ur", "PK");

        // Starts the engine early with nothing queued, so a later tap can speak at once.
        if (!TextToSpeechHelper.sTextToSpeechHelper.isTtsInitialized()) {
            initializeTts(null, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_detail;
    }

    @Override
    public void setupView(Bundle state) {
        // prepareState has already closed the screen when there is no record.
        if (mRecord == null) return;

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.dictionary);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

        ads = new GoogleAds(context, mAdView);

        Bundle params = new Bundle();
        params.putString("item_name", "Word Detail Screen");
        ((Global) getApplication()).mFirebaseAnalytics.logEvent("view_item", params);

        mEngWord_txtv.setText(mRecord.engWord);
        mUrduWord_txtv.setText(mRecord.urduWord);

        mIsFavorite = DBManager.getInstance().checkIsFavorite(mRecord.id);
        // Rebuilds the options menu so its icon matches mIsFavorite just read.
        invalidateOptionsMenu();

        // History is written only if the is_keep_history preference (default true) is on and the
        // screen was not opened from a notification.
        if (SharedPref.getInstance().getBooleanPref("is_keep_history", true) && !mFromNotification) {
            startAsyncTask();
        }

        mTopSpeaker_imgbtn.setOnClickListener(this);
        mBottomSpeaker_imgbtn.setOnClickListener(this);
        mTopCopy_imgbtn.setOnClickListener(this);
        mBottomCopy_imgbtn.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorite, menu);

        if (mIsFavorite) {
            menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_favrt_h);
        } else {
            menu.findItem(R.id.action_favorite).setIcon(R.drawable.ic_favrt_r);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_favorite) {
            changeFavorite();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        String word;
        int id = v.getId();
        switch (id) {
            case R.id.top_speaker_imgbtn:
                // Acts as a toggle: a tap while nothing speaks speaks English; a second tap while
                // English plays only stops it; a tap while Urdu plays (mLastSpeaker 2) stops Urdu,
                // then speaks English.
                if (mLastSpeaker == 0) {
                    mLastSpeaker = 1;
                }

                boolean speakEnglish = true;
                if (TextToSpeechHelper.sTextToSpeechHelper.isSpeaking()) {
                    TextToSpeechHelper.sTextToSpeechHelper.stopSpeech();
                    // mLastSpeaker still names the button that was speaking, so that button's icon
                    // is the one reset.
                    changeSpeakerImage(R.drawable.ic_speaker);
                    speakEnglish = false;
                }

                if (mLastSpeaker == 2) {
                    speakEnglish = true;
                }

                if (speakEnglish) {
                    speakData(Locale.US, mRecord.engWord);
                }

                mLastSpeaker = 1;
                break;
            case R.id.bottom_speaker_imgbtn:
                // Same toggle as the top button, with the roles of 1 and 2 swapped.
                if (mLastSpeaker == 0) {
                    mLastSpeaker = 2;
                }
                boolean speakUrdu = true;
                if (TextToSpeechHelper.sTextToSpeechHelper.isSpeaking()) {
                    TextToSpeechHelper.sTextToSpeechHelper.stopSpeech();
                    changeSpeakerImage(R.drawable.ic_speaker);
                    speakUrdu = false;
                }
                if (mLastSpeaker == 1) {
                    speakUrdu = true;
                }
                if (speakUrdu) {
                    speakData(mLocale_other, mRecord.urduWord);
                }
                mLastSpeaker = 2;
                break;
            case R.id.top_copy_imgbtn:
                word = mEngWord_txtv.getText().toString();

                // Empty text gives a toast instead of copying.
                if (word.equals("")) {
                    Utility.getInstance().showToast(context, "Nothing to copy!");
                    break;
                }

                Utility.getInstance().copyText(context, "copy_en", word);
                break;
            case R.id.bottom_copy_imgbtn:
                word = mUrduWord_txtv.getText().toString();

                if (word.equals("")) {
                    Utility.getInstance().showToast(context, "Nothing to copy!");
                    break;
                }

                Utility.getInstance().copyText(context, "copy_ur", word);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech stops whenever the screen leaves the foreground.
        TextToSpeechHelper.sTextToSpeechHelper.stopSpeech();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is a static shared instance, so this screen registers its listener again on
        // each resume.
        TextToSpeechHelper.sTextToSpeechHelper.setTextToSpeechListener(this, ttsListener);
    }

    /**
     * Marks the mLastSpeaker button selected when speech starts and restores it on completion or
     * error.
     */
    private TextToSpeechHelper.iTextToSpeechHelper ttsListener = new TextToSpeechHelper.iTextToSpeechHelper() {
        @Override
        public void onSpeechStart(String speechId) {
            changeSpeakerImage(R.drawable.ic_speaker_selected);
        }

        @Override
        public void onSpeechComplete(String speechId) {
            changeSpeakerImage(R.drawable.ic_speaker);
        }

        @Override
        public void onSpeechError(String speechId) {
            changeSpeakerImage(R.drawable.ic_speaker);
        }
    };

    /**
     * With a locale and non-empty text, speech starts once the engine is ready; prepareState
     * passes nulls to only initialize. Failure shows a toast.
     */
    private void initializeTts(final Locale locale, final String textToSpeak) {
        TextToSpeechHelper.sTextToSpeechHelper.initialize(context, new TextToSpeechHelper.iTtsListener() {
            @Override
            public void onInitialized() {
                if (locale != null && !TextUtils.isEmpty(textToSpeak)) {
                    speakData(locale, textToSpeak);
                }
            }

            @Override
            public void onInitializationError() {
                Utility.getInstance().showToast(context, getString(R.string.tts_error));
            }
        });
    }

    /**
     * Current speech is stopped first; an uninitialized engine is started and speaks from
     * onInitialized, otherwise the locale is set and the text spoken.
     */
    private void speakData(Locale locale, String text) {
        TextToSpeechHelper.sTextToSpeechHelper.stopSpeech();
        if (!TextToSpeechHelper.sTextToSpeechHelper.isTtsInitialized()) {
            initializeTts(locale, text);
        } else {
            TextToSpeechHelper.sTextToSpeechHelper.setLocale(locale, true, false);
            TextToSpeechHelper.sTextToSpeechHelper.speakData(text);
        }
    }

    /**
     * State and icon change only when the database call succeeds (delete returns true, or
     * updateOrInsert returns above 0); otherwise it returns without rebuilding the menu.
     */
    private void changeFavorite() {
        if (mIsFavorite) {
            if (DBManager.getInstance().deleteFavoriteRecord(mRecord.id)) {
                mIsFavorite = false;
            } else {
                return;
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("word_id", mRecord.id);
            values.put("urdu_word", mRecord.urduWord);
            values.put("eng_word", mRecord.engWord);
            values.put("is_urdu", (mIsOther) ? 0 : 1);

            // The "word_id = ?" clause with the record id keys the row, so one record maps to one
            // favorite.
            long res = DBManager.getInstance().updateOrInsert("favorites", null, values, "word_id = ?", new String[]{String.valueOf(mRecord.id)});
            if (res > 0) {
                mIsFavorite = true;
            } else {
                return;
            }
        }
        invalidateOptionsMenu();
    }

    // Speech callbacks may come from a background thread.
    private void changeSpeakerImage(final int id) {
        // mLastSpeaker selects the button to update; 0 changes neither.
        runOnUiThread(() -> {
            switch (mLastSpeaker) {
                case 0:
                    break;
                case 1:
                    mTopSpeaker_imgbtn.setImageResource(id);
                    break;
                case 2:
                    mBottomSpeaker_imgbtn.setImageResource(id);
                    break;
            }
        });
    }

    /**
     * Runs only from the background task; keyed by word_id like the favorites row.
     */
    private void updateHistory() {
        ContentValues values = new ContentValues();
        values.put("word_id", mRecord.id);
        values.put("urdu_word", mRecord.urduWord);
        values.put("eng_word", mRecord.engWord);
        values.put("is_urdu", (mIsOther) ? 0 : 1);

        DBManager.getInstance().updateOrInsert("history", null, values, "word_id = ?", new String[]{String.valueOf(mRecord.id)});
    }

    // Initialize and start the AsyncTask.
    public void startAsyncTask() {
        // The empty argument is ignored by doInBackground.
        new AsyncTaskHandler().execute("");
    }

    /**
     * Writes the history row off the UI thread; errors are printed and nothing is shown.
     */
    @SuppressLint("StaticFieldLeak")
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            try {
                updateHistory();
            } catch (Exception err) {
                err.printStackTrace();
            }
            return "";
        }

        @Override
        public void onPostExecute(String msg) {
        }
    }
}
