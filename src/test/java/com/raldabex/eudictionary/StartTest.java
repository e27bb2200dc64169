package com.raldabex.eudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Job 1, and the README's start command: the app from its launcher intent to the main screen,
 * printing what that screen shows.
 */
public class StartTest extends AppTest {

    @Test
    public void splashCopiesTheDictionaryAndOpensTheMainScreen() {
        MainTabActivity main = startApp();

        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < main.mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = main.mTabLayout.getTabAt(i);
            tabs.add(String.valueOf(tab.getText()));
        }
        List<String> words = rows(main.mPagerAdapter.dictionaryFragment.mRecords_lv);
        System.out.println("Tabs: " + tabs);
        System.out.println("Dictionary (" + words.size() + " words): " + words.subList(0, 8) + " …");

        assertEquals(List.of("Dictionary", "Thesaurus", "Favourites", "History"), tabs);
        assertEquals(57, Constants.wordsArr.size());
        assertEquals(57, words.size());
        assertEquals("Answer", words.get(0));
        assertEquals(0, main.mCustomViewPager.getCurrentItem());
        // Pages change by their tabs only, not by swiping.
        MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0);
        assertFalse(main.mCustomViewPager.onInterceptTouchEvent(swipe));
        assertFalse(main.mCustomViewPager.onTouchEvent(swipe));
    }
}
