package com.raldabex.listener;

import com.raldabex.model.Record;

/**
 * Reports a tapped row with its position and Record; isIndexEntry is true for an entry of the
 * thesaurus index and false for a word.
 */
public interface SelectedItemListener {
   void selectedItem(boolean isIndexEntry,int position,Record record);
}
