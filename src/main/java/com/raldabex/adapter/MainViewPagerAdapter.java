/*
 * Creates four fragments once in the constructor and hands them to the pager by fixed index 0 to
 * 3, with page count and titles taken from the titles array. It also forwards language changes,
 * item opens and refresh requests to the matching fragment. getItem returns null for any position
 * past 3, so the titles array sets how many pages are requested while the fragments cover only
 * four.
 */
package com.raldabex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raldabex.eudictionary.DictionaryFragment;
import com.raldabex.eudictionary.FavoritesFragment;
import com.raldabex.eudictionary.HistoryFragment;
import com.raldabex.eudictionary.ThesaurusFragment;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

    public String[] HEADINGS;
    public DictionaryFragment dictionaryFragment;
    public ThesaurusFragment thesaurusFragment;
    public FavoritesFragment favoritesFragment;
    public HistoryFragment historyFragment;

    public MainViewPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.HEADINGS = titles;
        dictionaryFragment = new DictionaryFragment();
        thesaurusFragment = new ThesaurusFragment();
        favoritesFragment = new FavoritesFragment();
        historyFragment = new HistoryFragment();
    }

    /**
     * Only the dictionary and thesaurus fragments react to the language switch; favorites and
     * history are not notified here.
     */
    public void changeData(boolean isUrdu) {
        dictionaryFragment.changeView(isUrdu);
        thesaurusFragment.setIndexList(isUrdu);
    }

    @Override
    public int getCount() {
        return HEADINGS.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instances on every call, so state set through this adapter reaches the
        // fragments the pager shows.
        if (position == 0)
            return dictionaryFragment;
        else if (position == 1)
            return thesaurusFragment;
        else if (position == 2)
            return favoritesFragment;
        else if (position == 3)
            return historyFragment;
        else
            return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps a non-negative position inside the array; with four titles, position 5
        // reads index 1.
        return HEADINGS[position % HEADINGS.length];
    }

    /**
     * An indexPosition outside 0 to 3 matches no case and does nothing.
     */
    public void openActivity(int indexPosition, int clickedPosition) {
        switch (indexPosition) {
            case 0:
                dictionaryFragment.openActivity(clickedPosition);
                break;

            case 1:
                thesaurusFragment.openActivity(clickedPosition);
                break;

            case 2:
                favoritesFragment.openActivity(clickedPosition);
                break;

            case 3:
                historyFragment.openActivity(clickedPosition);
                break;
        }
    }

    //To initialize list in Favorite Fragment.
    public void refreshFavoritesView() {
        favoritesFragment.initializeView();
    }

    //To initialize list in History Fragment.
    public void refreshHistoryView() {
        historyFragment.initializeView();
    }
}
