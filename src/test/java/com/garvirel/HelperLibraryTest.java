/*
 * Tests the helper library's Translator and SpeechToTextHelper inside the running app. Translator
 * fills its URL template with the languages and the sentence, fetches from a local HTTP server and
 * hands one result to its callback. The speech helper is driven by feeding it recognizer results
 * and by turning the network off.
 */
package com.garvirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.widget.ImageView;

import com.garvirel.helper.ConstantsS;
import com.raldabex.eudictionary.AppTest;
import com.raldabex.eudictionary.MainTabActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import translationserver.TranslationServer;

/**
 * Jobs 13 and 14: the helper library's Translator against the translation server's stand-in, and
 * SpeechToTextHelper with the system recognizer.
 */
public class HelperLibraryTest extends AppTest {

    /**
     * Runs one translation: execute starts the task, which runs at once under AppTest's executor,
     * and idle delivers its result on the main looper. Exactly one callback is required, so a
     * missing or doubled result fails here.
     */
    String translate(String sentence, String from, String to) {
        List<String> result = new ArrayList<>();
        Translator translator = new Translator(app, result::add);
        translator.getTranslation(sentence, from, to);
        translator.execute();
        idle();
        assertEquals(1, result.size());
        return result.get(0);
    }

    @Test
    public void translatorFillsTheTemplateFromItsSettingsFileFetchesAndParses() throws Exception {
        // The server is started before the first translation, so the template loaded by that call
        // points at a live server.
        HttpServer server = new TranslationServer(TranslationServer.WORDS).start(TranslationServer.settingsPort());
        try {
            // Both directions go through the same template, with "en" and "ur" filling the
            // language slots.
            assertEquals("اچھا صبح دوست", translate("Good morning friend", "en", "ur"));
            assertEquals("water book", translate("پانی کتاب", "ur", "en"));

            // A request that the server refuses, or a reply that is no translation, gives "".
            String template = ConstantsS.sTransUrl;
            // sTransUrl holds the template here only because the translations above loaded it,
            // since AppTest resets it to "" before each test; this copy drops the language
            // parameters.
            ConstantsS.sTransUrl = template.replace("sl=##&tl=**&", "");
            assertEquals("", translate("good", "en", "ur"));
            // Answers with status 200 and an HTML body, not with translation data.
            server.createContext("/busy", exchange -> {
                byte[] page = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            });
            // Only the path changes; host, port and parameters stay as in the template.
            ConstantsS.sTransUrl = template.replace("/translate_a/single", "/busy");
            assertEquals("", translate("good", "en", "ur"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails, so later tests can
            // start their own server.
            server.stop(0);
        }
    }

    @Test
    public void speechInputHandsTheFirstResultToItsListener() {
        MainTabActivity host = startApp();
        List<String> heard = new ArrayList<>();
        SpeechToTextHelper speech = SpeechToTextHelper.getInstance();
        // The helper comes from getInstance; clearing its activity removes any screen an earlier
        // test left on it before this one registers.
        speech.mActivity = null;
        speech.setSpeechToTextListener(host, new ImageView(host), new SpeechToTextHelper.iSpeechToTextHelper() {
            @Override
            public void onSpeechComplete(String phrase) {
                heard.add(phrase);
            }

            @Override
            public void onSpeechError() {
                heard.add("error");
            }
        });

        speech.startListening(new Locale("ur", "PK"));
        // The recognizer is started for a result, so the test reads the request rather than a
        // running activity.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1220, request.requestCode);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        // The ur-PK locale travels as its toString form, "ur_PK".
        assertEquals("ur_PK", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        ArrayList<String> results = new ArrayList<>(List.of("kitab", "kitaab"));
        // Two candidates are returned, and only the first reaches onSpeechComplete.
        speech.onActivityResult(1220, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        assertEquals(List.of("kitab"), heard);

        // A cancelled result with no data goes to onSpeechError and also shows a toast.
        speech.onActivityResult(1220, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("kitab", "error"), heard);
        assertEquals(host.getString(R.string.speech_error), ShadowToast.getTextOfLatestToast());

        // Offline, the recognizer is not opened.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clears the intents started earlier, so the null check sees only what startListening does
        // while offline.
        shadowOf(host).clearNextStartedActivities();
        speech.startListening(Locale.US);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.internet_required), ShadowToast.getTextOfLatestToast());
    }
}
