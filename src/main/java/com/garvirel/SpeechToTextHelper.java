/*
 * Turns the user's speech into text for a host Activity and reports the first recognized phrase
 * through the iSpeechToTextHelper callback. One shared instance holds the bound Activity, mic
 * ImageView and listener: setSpeechToTextListener sets them, and initializeSpeechRecognizer uses
 * them to build an in-app SpeechRecognizer. startListening(Locale) stops text-to-speech output,
 * requires a network connection, then launches the system recognition activity. The host must pass
 * its onActivityResult to this class for that result to arrive. If no activity can handle
 * recognition, a dialog offers the store listing named in its URL. The in-app recognizer path
 * reports through SpeechRecognitionListener instead and also reloads the mic view.
 */
package com.garvirel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.garvirel.helper.UtilityS;

import java.util.ArrayList;
import java.util.Locale;

public class SpeechToTextHelper {
    /*Used for handle locale*/
    public Locale mLocale;

    /*Singleton class for SpeechToTextHelper*/
    @SuppressLint("StaticFieldLeak")
    public static final SpeechToTextHelper sSpeechToTextHelper = new SpeechToTextHelper();
    /**
     * These three fields are set together by setSpeechToTextListener and read by the recognizer
     * callbacks, dialogs and toasts; as fields of the shared instance, they belong to whichever
     * Activity bound last.
     */
    public Activity mActivity;
    public ImageView mMic_imgv;
    public iSpeechToTextHelper iSttHelperListener;

    /**
     * Returns the eagerly created instance, so every caller shares one set of bound fields and one
     * recognizer.
     */
    public static SpeechToTextHelper getInstance() {
        return sSpeechToTextHelper;
    }

    /*SpeechRecognizer for handle library feature to get text from speech*/
    public SpeechRecognizer mSpeechRecognizer;

    /*Used for handle library feature*/
    public Intent mSpeechRecognizerIntent;

    /*Listener implementation for get speech to text feature*/
    private class SpeechRecognitionListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle params) {

        }

        @Override
        public void onBeginningOfSpeech() {

        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {
            // Reloads the mic view when speech ends; skipped until both an Activity and a mic view
            // are bound.
            if (mActivity != null && mMic_imgv != null)
                Glide.with(mActivity).load(R.drawable.ic_mic_gif).into(mMic_imgv);
        }

        @Override
        public void onError(int error) {
            // Same reload on a recognition error; the error code is not passed to the listener.
            if (mActivity != null && mMic_imgv != null)
                Glide.with(mActivity).load(R.drawable.ic_mic_gif).into(mMic_imgv);
        }

        @Override
        public void onResults(Bundle results) {
            // Only the first entry of the match list is delivered; a missing list, an empty list
            // or an empty first string delivers nothing, but the mic view is still reloaded.
            ArrayList<String> matches = results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (matches != null && matches.size() > 0 && !TextUtils.isEmpty(matches.get(0))) {
                String data = matches.get(0);
                if (iSttHelperListener != null)
                    iSttHelperListener.onSpeechComplete(data);
            }
            if (mActivity != null && mMic_imgv != null)
                Glide.with(mActivity).load(R.drawable.ic_mic_gif).into(mMic_imgv);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }
    }

    private boolean checkAndRequestRecordingPermission() {
        return true;
    }

    /**
     * Launches the system speech activity with the free-form model, mLocale as the language and a
     * prompt string; the result returns to onActivityResult under request code 1220. A null
     * mLocale throws a NullPointerException at the language extra, which is caught and ends in the
     * not-supported toast.
     */
    private void promptSpeechInput() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mLocale.toString());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    mActivity.getString(com.raldabex.eudictionary.R.string.speech_prompt));
            try {
                mActivity.startActivityForResult(intent, 1220);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                showSpeechEnableDialog();
                return;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after one of the outer catches, because a successful launch and the dialog
        // path both return earlier.
        UtilityS.getInstance().showToast(mActivity, mActivity.getString(R.string.speech_not_supported_simple));
    }

    private void showSpeechEnableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Not cancelable, so the user must choose Enable or Cancel.
        builder.setCancelable(false);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(mActivity, com.raldabex.eudictionary.R.color.colorPrimary_s));
        SpannableStringBuilder ssb = new SpannableStringBuilder("Speech Input Error");
        // The span covers the whole 18-character title: "Speech" is 6 characters, "Input" is 5,
        // "Error" is 5, and the two spaces add 2.
        ssb.setSpan(fcs, 0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setTitle(ssb);
        builder.setMessage("Please install/update and enable Speech to Text service.");
        builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    // The market URI opens the store app; if no activity handles it, the web URL
                    // of the same listing is tried.
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.google.android.googlequicksearchbox")));
                } catch (ActivityNotFoundException anfe) {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.googlequicksearchbox")));
                }

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                UtilityS.getInstance().showToast(mActivity, mActivity.getString(com.raldabex.eudictionary.R.string.speech_not_supported));
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * In-app recognition path: it uses mSpeechRecognizer and mSpeechRecognizerIntent, so
     * initializeSpeechRecognizer must have run first. It sets the language from mLocale on each
     * call, and results arrive through SpeechRecognitionListener instead of onActivityResult.
     */
    private void ListenAudio() {

        if (mActivity != null) {
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mLocale.toString());

            // When the device reports no recognition service, the enable dialog is shown and
            // listening does not start.
            if (SpeechRecognizer.isRecognitionAvailable(mActivity)) {
                if (mMic_imgv != null)
                    Glide.with(mActivity).load(R.drawable.ic_mic_gif).into(mMic_imgv);
                mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
            } else {
                showSpeechEnableDialog();
            }
        }

    }

    /**
     * Without a network connection, only a toast is shown and nothing is launched.
     */
    private void startListening() {
        if (!UtilityS.getInstance().isNetworkConnected(mActivity)) {
            UtilityS.getInstance().showToast(mActivity, mActivity.getString(R.string.internet_required));
            return;
        }

        promptSpeechInput();
    }

    /**
     * Builds a new SpeechRecognizer for mActivity with SpeechRecognitionListener attached, plus a
     * base intent whose language ListenAudio adds later. It needs mActivity to be set first, as
     * setSpeechToTextListener ensures.
     */
    public void initializeSpeechRecognizer() {
        SpeechRecognitionListener listener = new SpeechRecognitionListener();

        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mActivity);
        mSpeechRecognizer.setRecognitionListener(listener);
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                mActivity.getPackageName());
    }

    /**
     * Stores the locale used by both recognition paths and stops any text-to-speech output before
     * listening starts.
     */
    public void startListening(Locale locale) {
        this.mLocale = locale;
        TextToSpeechHelper.sTextToSpeechHelper.stopSpeech();
        startListening();
    }

    /**
     * On RESULT_OK with data, the first string of EXTRA_RESULTS is delivered if it is non-empty; a
     * RESULT_OK with an empty list calls neither callback. Any other result code, or null data,
     * shows the error toast and calls onSpeechError. An exception ends in the toast alone, without
     * onSpeechError.
     */
    public void onActivityResult(int requestCode, final int resultCode, final Intent dataS) {
        /*On result came from ACTION_RECOGNIZE_SPEECH Intent*/
        try {
            if (resultCode == Activity.RESULT_OK && dataS != null) {
                // Receive data bundle from intent
                ArrayList<String> result = dataS
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                if (result != null && result.size() > 0 && !TextUtils.isEmpty(result.get(0))) {
                    String data = result.get(0);
                    if (iSttHelperListener != null)
                        iSttHelperListener.onSpeechComplete(data);
                }
            } else {

                UtilityS.getInstance().showToast(mActivity, mActivity.getString(R.string.speech_error));
                if (iSttHelperListener != null)
                    iSttHelperListener.onSpeechError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mActivity != null)
                UtilityS.getInstance().showToast(mActivity, mActivity.getString(R.string.speech_error));
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked; when it is granted, the network check and launch
        // run again.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // permission granted, proceed with audio listening
            startListening();

        }
    }

    public void setSpeechToTextListener(Activity activity, ImageView mic_imgv, iSpeechToTextHelper listener) {
        // Binds only when no Activity is bound yet or a different one is passed. A repeat call
        // with the same Activity keeps the earlier mic view and listener and does not rebuild the
        // recognizer.
        if (mActivity == null || mActivity != activity) {
            this.mActivity = activity;
            this.mMic_imgv = mic_imgv;
            this.iSttHelperListener = listener;
            initializeSpeechRecognizer();
        }
    }

    /*Implementation of this interface for get callback after generating speech to text*/
    public interface iSpeechToTextHelper {
        /**
         * The phrase is never empty, because both recognition paths skip empty results.
         */
        void onSpeechComplete(String phrase);

        /**
         * Called only from onActivityResult when the result is not RESULT_OK with data.
         */
        void onSpeechError();
    }
}
