package com.garvirel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.garvirel.helper.UtilityS;

import java.util.Locale;
import java.util.function.Consumer;

/**
 * One shared TextToSpeech engine: initialize starts it, speakData speaks in the locale last set, and
 * the screen registered with setTextToSpeechListener hears when each utterance starts and ends.
 */
public class TextToSpeechHelper {

    @SuppressLint("StaticFieldLeak")
    public static final TextToSpeechHelper sTextToSpeechHelper = new TextToSpeechHelper();

    public TextToSpeech mTextToSpeech;
    public boolean mIsInitialized = false;
    public Context mContext;
    public Activity mActivity;
    public iTextToSpeechHelper mTextToSpeechListener;
    public int mUtteranceCount = 0;

    /**
     * Starts the engine (a running one is shut down first); the listener, which may be null, hears
     * whether it started.
     */
    public void initialize(Context context, final iTtsListener listener) {
        shutDownTts();
        mContext = context.getApplicationContext();
        mTextToSpeech = new TextToSpeech(mContext, status -> {
            mIsInitialized = status == TextToSpeech.SUCCESS;
            if (mIsInitialized)
                mTextToSpeech.setOnUtteranceProgressListener(mProgressListener);
            if (listener == null)
                return;
            if (mIsInitialized)
                listener.onInitialized();
            else
                listener.onInitializationError();
        });
    }

    public boolean isTtsInitialized() {
        return mTextToSpeech != null && mIsInitialized;
    }

    public boolean isSpeaking() {
        return isTtsInitialized() && mTextToSpeech.isSpeaking();
    }

    public void stopSpeech() {
        if (isTtsInitialized())
            mTextToSpeech.stop();
    }

    public void shutDownTts() {
        if (mTextToSpeech != null)
            mTextToSpeech.shutdown();
        mTextToSpeech = null;
        mIsInitialized = false;
    }

    /**
     * Sets the speaking language. When the engine lacks it, showError toasts the error, and
     * installData asks the engine to install its voice data.
     */
    public void setLocale(Locale locale, boolean showError, boolean installData) {
        if (!isTtsInitialized())
            return;
        int result = mTextToSpeech.setLanguage(locale);
        if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED)
            return;
        if (showError)
            UtilityS.getInstance().showToast(mContext, mContext.getString(R.string.tts_error));
        if (installData && result == TextToSpeech.LANG_MISSING_DATA)
            mContext.startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Speaks the text at once, in place of what is being spoken.
     */
    public void speakData(String text) {
        if (isTtsInitialized())
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utterance_" + (++mUtteranceCount));
    }

    /**
     * The screen that hears the speech callbacks, on its UI thread.
     */
    public void setTextToSpeechListener(Activity activity, iTextToSpeechHelper listener) {
        mActivity = activity;
        mTextToSpeechListener = listener;
    }

    private final UtteranceProgressListener mProgressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
            post(listener -> listener.onSpeechStart(utteranceId));
        }

        @Override
        public void onDone(String utteranceId) {
            post(listener -> listener.onSpeechComplete(utteranceId));
        }

        @Override
        public void onError(String utteranceId) {
            post(listener -> listener.onSpeechError(utteranceId));
        }
    };

    /**
     * Runs the callback on the registered screen's UI thread, with the listener registered now.
     */
    private void post(Consumer<iTextToSpeechHelper> callback) {
        Activity activity = mActivity;
        iTextToSpeechHelper listener = mTextToSpeechListener;
        if (activity != null && listener != null)
            activity.runOnUiThread(() -> callback.accept(listener));
    }

    public interface iTtsListener {
        void onInitialized();

        void onInitializationError();
    }

    public interface iTextToSpeechHelper {
        void onSpeechStart(String speechId);

        void onSpeechComplete(String speechId);

        void onSpeechError(String speechId);
    }
}
