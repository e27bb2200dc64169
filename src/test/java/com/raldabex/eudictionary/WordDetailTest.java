/*
 * Opens WordDetailActivity, mostly for Book (record id 5), and checks what it shows, speaks,
 * copies and records. Speech is driven by hand: startTts answers the OnInitListener of the newest
 * Robolectric TextToSpeech with success or error, and the utterance listener is called directly to
 * move the speaker icon. Favourites and history are read through DBManager. Launches with
 * FROM_NOTIF, with history keeping off, or with no word use intents and preferences set here.
 */
package com.raldabex.eudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.Menu;

import com.garvirel.TextToSpeechHelper;
import com.raldabex.helper.DBManager;
import com.raldabex.model.Record;
import com.raldabex.sharedPreference.SharedPref;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: the word's detail screen, opened from the dictionary list.
 */
public class WordDetailTest extends AppTest {

    /** The app started, and the detail of "Book" opened from the dictionary list. */
    WordDetailActivity openBook(MainTabActivity main) {
        // Row 4 of the dictionary list is Book, the record with id 5 that the favourite checks
        // use.
        tapRow(main.mPagerAdapter.dictionaryFragment.mRecords_lv, 4);
        return follow(main, WordDetailActivity.class);
    }

    /**
     * The engine answered is whichever was created last, so after a failed start a later call
     * reaches the engine a new tap created; idle() then runs work posted from the callback.
     */
    static void startTts(boolean success) {
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(success ? TextToSpeech.SUCCESS : TextToSpeech.ERROR);
        idle();
    }

    @Test
    public void showsSpeaksCopiesAndRecordsTheWord() {
        MainTabActivity main = startApp();
        WordDetailActivity detail = openBook(main);
        assertEquals("Book", detail.mEngWord_txtv.getText().toString());
        assertEquals("کتاب", detail.mUrduWord_txtv.getText().toString());
        assertEquals(detail.getString(R.string.dictionary), detail.mToolbar.getTitle().toString());
        assertEquals(1, DBManager.getInstance().getAllFavHisRecords("history").size());

        startTts(true);
        // Urdu for Pakistan is marked available after init and before the bottom speaker is
        // tapped. The top speaker then speaks the English word in Locale.US and the bottom one
        // speaks the Urdu word in ur-PK.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ur", "PK"));
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        detail.mTopSpeaker_imgbtn.performClick();
        assertEquals("Book", engine.getLastSpokenText());
        assertEquals(Locale.US, engine.getCurrentLanguage());
        idle();
        assertEquals(R.drawable.ic_speaker, shadowOf(detail.mTopSpeaker_imgbtn.getDrawable()).getCreatedFromResId());

        detail.mBottomSpeaker_imgbtn.performClick();
        assertEquals("کتاب", engine.getLastSpokenText());
        assertEquals(new Locale("ur", "PK"), engine.getCurrentLanguage());

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        detail.mBottomCopy_imgbtn.performClick();
        assertEquals("کتاب", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        // With the English text emptied, the top copy refuses with a toast and the clipboard keeps
        // the earlier Urdu copy.
        detail.mEngWord_txtv.setText("");
        detail.mTopCopy_imgbtn.performClick();
        assertEquals("Nothing to copy!", ShadowToast.getTextOfLatestToast());
        assertEquals("کتاب", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void speakerImageFollowsTheSpeechAndAFailedEngineIsReported() {
        MainTabActivity main = startApp();
        WordDetailActivity detail = openBook(main);
        startTts(false);
        assertEquals(detail.getString(R.string.tts_error), ShadowToast.getTextOfLatestToast());
        // A failed init shows the tts_error toast and leaves the helper uninitialised, so the next
        // tap has to start a new engine.
        assertFalse(TextToSpeechHelper.sTextToSpeechHelper.isTtsInitialized());

        // A tap with no engine starts one and speaks once it is up.
        detail.mTopSpeaker_imgbtn.performClick();
        // Answers the engine the tap created; the tapped word is spoken once init succeeds, with
        // no second tap.
        startTts(true);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Book", engine.getLastSpokenText());
        // onStart swaps in the selected speaker icon and onDone the plain one; each icon is read
        // after idle().
        engine.getUtteranceProgressListener().onStart("u");
        idle();
        assertEquals(R.drawable.ic_speaker_selected, shadowOf(detail.mTopSpeaker_imgbtn.getDrawable()).getCreatedFromResId());
        engine.getUtteranceProgressListener().onDone("u");
        idle();
        assertEquals(R.drawable.ic_speaker, shadowOf(detail.mTopSpeaker_imgbtn.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouriteTogglesBothWays() {
        MainTabActivity main = startApp();
        WordDetailActivity detail = openBook(main);
        Menu menu = detail.mToolbar.getMenu();
        assertEquals(R.drawable.ic_favrt_r, shadowOf(menu.findItem(R.id.action_favorite).getIcon()).getCreatedFromResId());

        // Each toggle flips record 5 in the favourites table and the menu icon between ic_favrt_r
        // and ic_favrt_h. The second toggle removes the only favourite, leaving the table empty.
        menu.performIdentifierAction(R.id.action_favorite, 0);
        idle();
        assertTrue(DBManager.getInstance().checkIsFavorite(5));
        menu = detail.mToolbar.getMenu();
        assertEquals(R.drawable.ic_favrt_h, shadowOf(menu.findItem(R.id.action_favorite).getIcon()).getCreatedFromResId());

        menu.performIdentifierAction(R.id.action_favorite, 0);
        idle();
        assertFalse(DBManager.getInstance().checkIsFavorite(5));
        assertEquals(0, DBManager.getInstance().getAllFavHisRecords("favorites").size());
    }

    @Test
    public void historyIsNotWrittenWhenOffOrFromTheNotification() {
        MainTabActivity main = startApp();
        // A word launched with FROM_NOTIF true writes no history row, even though history keeping
        // is still on.
        Intent fromNotification = new Intent(main, WordDetailActivity.class)
                .putExtra("WORD", new Record(5, "کتاب", "Book")).putExtra("FROM_NOTIF", true);
        Robolectric.buildActivity(WordDetailActivity.class, fromNotification).setup();
        idle();
        assertEquals(0, DBManager.getInstance().getAllFavHisRecords("history").size());

        // With is_keep_history false, an opening from the list writes nothing either.
        SharedPref.getInstance().savePref("is_keep_history", false);
        openBook(main);
        assertEquals(0, DBManager.getInstance().getAllFavHisRecords("history").size());
    }

    @Test
    public void withoutAWordItSaysSoAndCloses() {
        startApp();
        // Built with no intent extras, so no WORD is passed, and the screen toasts an error and
        // finishes during setup.
        ActivityController<WordDetailActivity> controller =
                Robolectric.buildActivity(WordDetailActivity.class).setup();
        assertEquals("Error occurred. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }
}
