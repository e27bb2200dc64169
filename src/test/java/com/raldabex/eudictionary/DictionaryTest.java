/*
 * Exercises the dictionary and thesaurus tabs through their views. Text set on the search boxes,
 * or typed with InAppKeyboard buttons, drives the word adapter's Filter, whose results arrive on
 * the main looper, so each check waits with waitFor. The interstitial retry is tied to the main
 * screen's pause and resume. Back handling goes in two steps: it closes the keyboard first, then
 * shows the rate and exit dialog.
 */
package com.raldabex.eudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.customkeyboard.inApp_keyboard.InAppKeyboard;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 2, 3 and 10: the dictionary tab's search in both languages, the in-app Urdu keyboard, a tap
 * through the interstitial step to the word, and back.
 */
public class DictionaryTest extends AppTest {

    /**
     * Finds a key by its label: each child of the keyboard is a row of Buttons, scanned row by
     * row, and the first exact text match is clicked; an unknown label fails the test.
     */
    static void pressKey(InAppKeyboard keyboard, String key) {
        for (int r = 0; r < keyboard.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                Button button = (Button) row.getChildAt(k);
                if (button.getText().toString().equals(key)) {
                    button.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no key " + key);
    }

    @Test
    public void englishPrefixNarrowsTheListAndATapOpensTheWord() throws Exception {
        MainTabActivity main = startApp();
        DictionaryFragment dictionary = main.mPagerAdapter.dictionaryFragment;
        ListView list = dictionary.mRecords_lv;

        // Mixed case still matches, so prefixes are compared without regard to case: "bR" finds
        // Bread and Brother.
        dictionary.mEngSearch_edtxtv.setText("bR");
        // 57 is the full word list, so a smaller count means the filter pass for "bR" has been
        // published.
        waitFor(() -> list.getAdapter().getCount() < 57);
        assertEquals(List.of("Bread", "Brother"), rows(list));

        // No interstitial is loaded (the ad stand-in has no server), so the tap opens at once.
        tapRow(list, 1);
        WordDetailActivity detail = follow(main, WordDetailActivity.class);
        assertEquals("Brother", detail.mEngWord_txtv.getText().toString());
        assertEquals("بھائی", detail.mUrduWord_txtv.getText().toString());
        assertEquals(-1, main.mFragPos);

        // A prefix that matches nothing empties the list; clearing it brings every word back.
        dictionary.mEngSearch_edtxtv.setText("xq");
        // A prefix with no match must leave the list empty.
        waitFor(() -> list.getAdapter().getCount() == 0);
        dictionary.mEngSearch_edtxtv.setText("");
        // An empty prefix brings back all 57 rows.
        waitFor(() -> list.getAdapter().getCount() == 57);
    }

    @Test
    public void lettersTypedInARowAllGoToOneFilter() throws Exception {
        MainTabActivity main = startApp();
        DictionaryFragment dictionary = main.mPagerAdapter.dictionaryFragment;
        ListView list = dictionary.mRecords_lv;
        // Taken before typing, so the later assertSame compares against the filter in use from the
        // start.
        Filter filter = dictionary.mWordDataAdapter.getFilter();

        dictionary.mEngSearch_edtxtv.setText("s");
        dictionary.mEngSearch_edtxtv.setText("st");
        dictionary.mEngSearch_edtxtv.setText("sta");
        // The three prefixes are set without waiting in between, and the wait ends once one row
        // remains.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(List.of("Star"), rows(list));
        // One filter runs the passes in turn on its one worker, so no earlier prefix's result can
        // land after a later one.
        assertSame(filter, dictionary.mWordDataAdapter.getFilter());
    }

    @Test
    public void failedInterstitialLoadsAreRequestedAgainOnlyWhileInFront() {
        MainTabActivity main = startApp();
        InterstitialAd interstitial = main.ads.mInterstitialAd;
        // Starting the main screen already requests an interstitial.
        assertTrue(interstitial.isLoading());

        // Once the delay passes, the load fails and AdFailed reaches the screen, which requests
        // again because it is in front.
        idleFor(InterstitialAd.FAILURE_DELAY_MS);
        assertTrue("AdFailed asks for the next one", interstitial.isLoading());

        // While the screen is paused, a failure leads to no new request.
        mainScreen.pause();
        idleFor(InterstitialAd.FAILURE_DELAY_MS);
        assertFalse(interstitial.isLoading());
        // Resuming alone starts the request again.
        mainScreen.resume();
        assertTrue(interstitial.isLoading());
    }

    @Test
    public void urduKeyboardTypesIntoTheUrduBoxAndTheThesaurusSwitches() throws Exception {
        MainTabActivity main = startApp();
        DictionaryFragment dictionary = main.mPagerAdapter.dictionaryFragment;
        ListView list = dictionary.mRecords_lv;

        // The language button switches to Urdu: the Urdu search box replaces the English one, but
        // the keyboard stays hidden until the box is tapped.
        main.mLanguage_sb.performClick();
        idle();
        assertEquals(View.VISIBLE, dictionary.mLayoutUrduSearch.getVisibility());
        assertEquals(View.GONE, dictionary.mLayoutEngSearch.getVisibility());
        assertEquals(View.GONE, main.mInAppKeyboard.getVisibility());

        dictionary.mUrduSearch_edtxtv.performClick();
        assertEquals(View.VISIBLE, main.mInAppKeyboard.getVisibility());

        pressKey(main.mInAppKeyboard, "س");
        pressKey(main.mInAppKeyboard, "و");
        // Each key appends its letter to the Urdu box, in order.
        assertEquals("سو", dictionary.mUrduSearch_edtxtv.getText().toString());
        // The prefix "سو" leaves two words.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(List.of("سونا", "سورج"), rows(list));

        // DELETE removes the last letter, and the single letter "س" matches six words.
        pressKey(main.mInAppKeyboard, InAppKeyboard.DELETE);
        assertEquals("س", dictionary.mUrduSearch_edtxtv.getText().toString());
        waitFor(() -> list.getAdapter().getCount() == 6);

        // The cross button also hides the keyboard.
        dictionary.mImgUrduCross.performClick();
        assertEquals(View.GONE, main.mInAppKeyboard.getVisibility());

        ThesaurusFragment thesaurus = main.mPagerAdapter.thesaurusFragment;
        // The same button switched the thesaurus tab as well: its Urdu index shows, and its list
        // holds Urdu words.
        assertEquals(View.VISIBLE, thesaurus.mUrduIndex_lv.getVisibility());
        assertEquals(View.GONE, thesaurus.mEngIndex_lv.getVisibility());
        assertEquals(List.of("انڈا"), rows(thesaurus.mRecords_lv));

        // Back to English: the English box again, with every word.
        main.mLanguage_sb.performClick();
        idle();
        assertEquals(View.VISIBLE, dictionary.mLayoutEngSearch.getVisibility());
        // The count is checked right after idle, with no waitFor.
        assertEquals(57, list.getAdapter().getCount());
    }

    @Test
    public void backClosesTheKeyboardFirstThenAsksForARating() {
        MainTabActivity main = startApp();
        // The keyboard is shown directly, without tapping a search box.
        main.mInAppKeyboard.setVisibility(View.VISIBLE);

        // The first back only hides the keyboard and shows no dialog.
        main.onBackPressed();
        assertEquals(View.GONE, main.mInAppKeyboard.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // With the keyboard hidden, back shows the rate dialog instead of closing the screen.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button rate = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.rate_us), rate.getText().toString());
        // Rating opens the store page and keeps the screen open.
        rate.performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.raldabex.eudictionary", store.getDataString());
        assertFalse(main.isFinishing());

        // Back shows the dialog again, and its negative button finishes the screen.
        main.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        Button exit = ((AlertDialog) second).getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(main.getString(R.string.exit), exit.getText().toString());
        exit.performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
