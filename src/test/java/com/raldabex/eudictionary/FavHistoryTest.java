/*
 * Opens words from the dictionary tab into the word detail screen, favouriting each one there,
 * then reads the favourites and history tabs and reopens one row from each. openFavouriteAndReturn
 * is the step every test repeats. It wraps the detail screen in a pause and resume of the main
 * screen and then idles the looper, so the tabs are read only once the main screen is back in
 * front.
 */
package com.raldabex.eudictionary;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.view.View;

import java.util.List;

import org.junit.Test;

/**
 * Jobs 6 and 7: the favourites and history tabs, filled from words opened in the app.
 */
public class FavHistoryTest extends AppTest {

    /** Opens dictionary row `position` in the current language, favourites it, and comes back. */
    WordDetailActivity openFavouriteAndReturn(MainTabActivity main, int position) {
        // The main screen is paused while the detail screen is up and resumed only after that
        // screen finishes, the same order as when one activity covers another.
        mainScreen.pause();
        tapRow(main.mPagerAdapter.dictionaryFragment.mRecords_lv, position);
        WordDetailActivity detail = follow(main, WordDetailActivity.class);
        Menu menu = detail.mToolbar.getMenu();
        menu.performIdentifierAction(R.id.action_favorite, 0);
        detail.finish();
        mainScreen.resume();
        idle();
        return detail;
    }

    @Test
    public void favouritesNewestFirstInTheirOwnLanguage() {
        MainTabActivity main = startApp();
        FavoritesFragment favourites = main.mPagerAdapter.favoritesFragment;
        assertEquals(View.VISIBLE, favourites.mNoFavorite_txtv.getVisibility());
        assertEquals(main.getString(R.string.no_favorite), favourites.mNoFavorite_txtv.getText().toString());
        assertEquals(View.GONE, favourites.mRecords_lv.getVisibility());

        // Each click flips the list's language. After the first click, row 1 is the Urdu entry for
        // Apple; after the second, row 4 is Book in English.
        main.mLanguage_sb.performClick();
        idle();
        openFavouriteAndReturn(main, 1);
        main.mLanguage_sb.performClick();
        idle();
        openFavouriteAndReturn(main, 4);

        assertEquals(View.GONE, favourites.mNoFavorite_txtv.getVisibility());
        // Book, favourited last, comes first, and each word stays in the language it was
        // favourited in.
        assertEquals(List.of("Book", "سیب"), rows(favourites.mRecords_lv));

        main.mTabLayout.getTabAt(2).select();
        tapRow(favourites.mRecords_lv, 1);
        WordDetailActivity detail = follow(main, WordDetailActivity.class);
        assertEquals("Apple", detail.mEngWord_txtv.getText().toString());
        assertEquals(true, detail.getIntent().getBooleanExtra("URDU", false));
    }

    @Test
    public void historyListsOpenedWordsNewestFirst() {
        MainTabActivity main = startApp();
        HistoryFragment history = main.mPagerAdapter.historyFragment;
        assertEquals(View.VISIBLE, history.mNoHistory_txtv.getVisibility());
        assertEquals(main.getString(R.string.no_history), history.mNoHistory_txtv.getText().toString());

        openFavouriteAndReturn(main, 0);
        openFavouriteAndReturn(main, 2);
        // A word seen again keeps its one row.
        openFavouriteAndReturn(main, 0);
        // Answer (row 0) was opened first and Army (row 2) second, and the repeat open of Answer
        // neither adds a row nor lifts it above Army.
        assertEquals(List.of("Army", "Answer"), rows(history.mRecords_lv));

        main.mTabLayout.getTabAt(3).select();
        tapRow(history.mRecords_lv, 0);
        WordDetailActivity detail = follow(main, WordDetailActivity.class);
        assertEquals("Army", detail.mEngWord_txtv.getText().toString());
        assertEquals(false, detail.getIntent().getBooleanExtra("URDU", true));
    }
}
