/*
 * Declares two no-argument callbacks, okClick and cancelClick, for implementers.
 */
package com.raldabex.listener;

public interface DialogClickListener {
    void okClick();
    void cancelClick();
}
