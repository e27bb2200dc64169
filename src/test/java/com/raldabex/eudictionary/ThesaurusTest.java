package com.raldabex.eudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;

/**
 * Job 4: the thesaurus tab's index, the words loaded in the background for a letter, and a tap on
 * one of them.
 */
public class ThesaurusTest extends AppTest {

    @Test
    public void indexLetterLoadsItsWordsAndATapOpensTheWord() {
        MainTabActivity main = startApp();
        main.mTabLayout.getTabAt(1).select();
        idle();
        assertEquals(1, main.mCustomViewPager.getCurrentItem());
        ThesaurusFragment thesaurus = main.mPagerAdapter.thesaurusFragment;
        ListView index = thesaurus.mEngIndex_lv;

        assertEquals("A", rows(index).get(0));
        assertEquals(List.of("Answer", "Apple", "Army"), rows(thesaurus.mRecords_lv));
        assertEquals(View.GONE, thesaurus.mAvi_ll.getVisibility());

        // The loader shows while the letter's words load.
        index.getAdapter().getView(13, null, index).performClick();
        assertEquals(View.VISIBLE, thesaurus.mAvi_ll.getVisibility());
        idle();
        assertEquals(View.GONE, thesaurus.mAvi_ll.getVisibility());
        assertEquals(List.of("Salt", "Sea", "Sky", "Star", "Sun"), rows(thesaurus.mRecords_lv));
        assertEquals(13, ((com.raldabex.adapter.ThesaurusListAdapter) index.getAdapter()).mSelectedPos);

        tapRow(thesaurus.mRecords_lv, 2);
        WordDetailActivity detail = follow(main, WordDetailActivity.class);
        assertEquals("Sky", detail.mEngWord_txtv.getText().toString());
        assertEquals("آسمان", detail.mUrduWord_txtv.getText().toString());
    }

    @Test
    public void aLoadEndingAfterThePageLostItsViewIsDropped() {
        MainTabActivity main = startApp();
        ThesaurusFragment thesaurus = main.mPagerAdapter.thesaurusFragment;
        ListView index = thesaurus.mEngIndex_lv;
        index.getAdapter().getView(13, null, index).performClick();

        // The pager's fragment manager takes the page's view away while the words load; the
        // fragment stays with the screen.
        main.getSupportFragmentManager().beginTransaction().detach(thesaurus).commitNow();
        idle();
        assertNull(thesaurus.mRecords_lv);

        main.getSupportFragmentManager().beginTransaction().attach(thesaurus).commitNow();
        idle();
        assertEquals(List.of("Answer", "Apple", "Army"), rows(thesaurus.mRecords_lv));
    }
}
