package com.raldabex.listener;

import com.raldabex.model.Record;

/**
 * Reports an item being selected or deselected, with its number and Record.
 */
public interface SelectedItemListener {
   void selectedItem(boolean selected,int item,Record record);
}
