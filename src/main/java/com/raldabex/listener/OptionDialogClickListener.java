/*
 * Adds an optionSelect callback taking an int to okClick and cancelClick.
 */
package com.raldabex.listener;

public interface OptionDialogClickListener {
    void optionSelect(int option);
    void okClick();
    void cancelClick();
}
